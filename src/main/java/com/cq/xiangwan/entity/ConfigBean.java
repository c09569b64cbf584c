/*
 * Plain holder for one key/value string pair that ConfigBeanDao writes to and reads from the
 * CONFIG_BEAN table.
 */
package com.cq.xiangwan.entity;

/**
 * One key/value row of the settings table (greenDAO entity; the key is the primary key).
 */
public class ConfigBean {

    private String key;
    private String value;

    public ConfigBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The no-argument form leaves both fields null, so the key must be set before the entity is
     * inserted.
     */
    public ConfigBean() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
