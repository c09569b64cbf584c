/*
 * Represents one navigation entry: a rule string with a select flag and a nextSelect flag. All
 * three values are set together by the only constructor and can be changed afterward through
 * chainable setters.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

/**
 * Function: 导航项 <br>
 */

public class PublicNavBean extends BaseEntity {

    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied.
     */
    public PublicNavBean(String rule, boolean select, boolean nextSelect) {
        this.rule = rule;
        this.select = select;
        this.nextSelect = nextSelect;
    }

    private String rule;

    private boolean select;

    private boolean nextSelect;

    public String getRule() {
        return rule;
    }

    public PublicNavBean setRule(String rule) {
        this.rule = rule;
        return this;
    }

    public boolean isNextSelect() {
        return nextSelect;
    }

    public PublicNavBean setNextSelect(boolean nextSelect) {
        this.nextSelect = nextSelect;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public PublicNavBean setSelect(boolean select) {
        this.select = select;
        return this;
    }
}
