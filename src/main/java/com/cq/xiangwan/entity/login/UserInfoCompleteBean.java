/*
 * Represents one row of a profile-completion list for a multi-type adapter: either a key/value row
 * (TYPE_DATE) or a row offering a list of choices (TYPE_SELECT). getItemType tells the adapter
 * which layout to use. Each row starts incomplete with choice index 0, and the caller records
 * completion and the chosen index through setters.
 */
package com.cq.xiangwan.entity.login;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserInfoCompleteBean implements MultiItemEntity {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_SELECT = 1;

    private String key;
    private String value;
    private boolean isComplete;
    private int selectChildItem;
    private int itemType;
    private List<String> selectValue;

    /**
     * A key/value row: selectValue stays null, so only value is used.
     */
    public UserInfoCompleteBean(String key, String value){
        this.key = key;
        this.value = value;
        this.itemType = TYPE_DATE;
        this.isComplete = false;
        this.selectChildItem = 0;
    }

    /**
     * A choice row: value stays null until setValue is called, and selectChildItem is an index
     * into values that starts at 0.
     */
    public UserInfoCompleteBean(String key, List<String> values){
        this.key = key;
        this.selectValue = values;
        this.itemType = TYPE_SELECT;
        this.isComplete = false;
        this.selectChildItem = 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKey() {
        return key;
    }

    public int getSelectChildItem() {
        return selectChildItem;
    }

    public List<String> getSelectValue() {
        return selectValue;
    }

    public String getValue() {
        return value;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelectChildItem(int selectChildItem) {
        this.selectChildItem = selectChildItem;
    }

    public void setSelectValue(List<String> selectValue) {
        this.selectValue = selectValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
