/*
 * Immutable row holding a key, a value and a numeric type tag. It is built through either
 * constructor and read through the getters.
 */
package com.cq.xiangwan.entity.xwevent;

/**
 * One key/value row of the event rules list; type 1 = circle requirement.
 */
public class XWEventRuleValueBean {

    private String key;
    private String value;
    private int type;

    /**
     * Delegates with type 0, so rows built this way never carry type 1.
     */
    public XWEventRuleValueBean(String key, String value) {
        this(key, value, 0);
    }

    public XWEventRuleValueBean(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
