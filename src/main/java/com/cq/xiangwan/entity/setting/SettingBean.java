/*
 * Describes one row of a settings list for a multi-item adapter, which reads getItemType to choose
 * how the row is drawn. Each static factory picks a constructor that fixes the row's item type and
 * sets hasRight. The int key, together with value, headIcon or toggleOpen, carries the row's
 * content depending on the type.
 */
package com.cq.xiangwan.entity.setting;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SettingBean extends BaseEntity implements MultiItemEntity {

    private int itemType;
    /**
     * 标题：key
     */
    private int key;
    /**
     * 值：value
     */
    private String value;
    private String headIcon;
    private boolean hasRight;
    private boolean toggleOpen;

    public static SettingBean getKeyOnly(int key) {
        SettingBean instance = new SettingBean(key);
        instance.setHasRight(false);
        return instance;
    }

    public static SettingBean getKeyWithRight(int key) {
        SettingBean instance = new SettingBean(key);
        instance.setHasRight(true);
        return instance;
    }

    /**
     * Uses the (key, value, itemType) constructor with type 7. The two three-argument constructors
     * differ only in where the int item type goes: new SettingBean(2, key, value) gives type 2
     * with key as the second argument, while this call gives type 7.
     */
    public static SettingBean getKeyWithRight(int key, String value) {
        SettingBean instance = new SettingBean(key, value, 7);
        instance.setHasRight(true);
        return instance;
    }

    public static SettingBean getKeyValue(int key, String value) {
        return new SettingBean(2, key, value);
    }

    public static SettingBean getKeyMobile(int key, String mobile) {
        return new SettingBean(4, key, mobile);
    }

    public static SettingBean getKeyMobileShow(int key, String mobile) {
        return new SettingBean(8, key, mobile);
    }

    /**
     * The URL is stored in headIcon, not value, and the row gets type 3 with hasRight true.
     */
    public static SettingBean getKeyImage(int key, String url) {
        return new SettingBean(key, url);
    }

    /**
     * Toggle rows get type 6 and keep hasRight at its default of false.
     */
    public static SettingBean getKeyToggle(int key, boolean toggleOpen) {
        return new SettingBean(key, toggleOpen);
    }

    /**
     * A bean built this way has type 5, key 0 and a null value.
     */
    public static SettingBean getSpace() {
        return new SettingBean();
    }

    public SettingBean(int key) {
        this.key = key;
        this.itemType = 1;
    }

    public SettingBean(int key, String value, int itemType) {
        this.key = key;
        this.value = value;
        this.itemType = itemType;
    }

    /**
     * Unlike the (key, value, itemType) constructor, this one always sets hasRight true. It backs
     * getKeyValue (type 2), getKeyMobile (type 4) and getKeyMobileShow (type 8).
     */
    public SettingBean(int itemType, int key, String value) {
        this.key = key;
        this.value = value;
        this.itemType = itemType;
        this.hasRight = true;
    }

    public SettingBean(int key, String mobile) {
        this.key = key;
        this.headIcon = mobile;
        this.itemType = 3;
        this.hasRight = true;
    }

    public SettingBean(int key, boolean toggleOpen) {
        this.key = key;
        this.toggleOpen = toggleOpen;
        this.itemType = 6;
    }

    public SettingBean() {
        this.itemType = 5;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public boolean isToggleOpen() {
        return toggleOpen;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setToggleOpen(boolean toggleOpen) {
        this.toggleOpen = toggleOpen;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
