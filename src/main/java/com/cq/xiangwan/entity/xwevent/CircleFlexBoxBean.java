/*
 * Holds one selectable text chip: its label, whether it can be chosen, whether it is chosen, and
 * the position of an owning item. The setters return the same instance so calls can be chained,
 * e.g. new CircleFlexBoxBean().setText(t).setCheck(true).
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

public class CircleFlexBoxBean extends BaseEntity {
    private String text;
    private boolean enable;
    private boolean check;
    /**
     * Index of the enclosing item; neither constructor assigns it, so it stays 0 until
     * setFatherPosition is called.
     */
    private int fatherPosition;

    public CircleFlexBoxBean(String text, boolean enable, boolean check) {
        this.text = text;
        this.enable = enable;
        this.check = check;
    }

    /**
     * Leaves text null and both flags false until the setters run.
     */
    public CircleFlexBoxBean() {
    }

    public int getFatherPosition() {
        return fatherPosition;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isEnable() {
        return enable;
    }

    public CircleFlexBoxBean setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public CircleFlexBoxBean setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CircleFlexBoxBean setFatherPosition(int fatherPosition) {
        this.fatherPosition = fatherPosition;
        return this;
    }

    public CircleFlexBoxBean setText(String text) {
        this.text = text;
        return this;
    }
}
