/*
 * Holds a text tag with an integer type and a selected flag; the setters return this, so several
 * can be chained in one expression.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

public class FlexBoxBean extends BaseEntity {
    private String text;
    /**
     * The only constructor overwrites this initial 0, so type always starts as whatever the caller
     * passes.
     */
    private int type = 0;
    private boolean select;

    public FlexBoxBean(String text, int type, boolean select) {
        this.text = text;
        this.type = type;
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public FlexBoxBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public FlexBoxBean setText(String text) {
        this.text = text;
        return this;
    }

    public FlexBoxBean setType(int type) {
        this.type = type;
        return this;
    }
}
