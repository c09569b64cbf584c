/*
 * Groups a list of tag strings under a title, with an isHasClear flag that the two constructors
 * set differently. The tag list reference is stored as given, so a caller's later edits to that
 * list show through getTagList.
 */
package com.cq.xiangwan.entity.search;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class SearchHistoryBean extends BaseEntity {

    /**
     * 标题
     */
    private String tagTitle;

    /**
     * 根据标题包含 tag list
     */
    private List<String> tagList;

    /**
     * 是否有清除功能
     */
    private boolean isHasClear = false;

    /**
     * Sets isHasClear to false explicitly, matching the field initializer; the three-argument
     * constructor is the way to start with it true.
     */
    public SearchHistoryBean(String tagTitle, List<String> tagList) {
        this.tagTitle = tagTitle;
        this.tagList = tagList;
        this.isHasClear = false;
    }

    public SearchHistoryBean(String tagTitle, boolean isHasClear, List<String> tagList) {
        this.tagTitle = tagTitle;
        this.isHasClear = isHasClear;
        this.tagList = tagList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public boolean isHasClear() {
        return isHasClear;
    }

    /**
     * Lets the flag change after construction; it is paired with the getter isHasClear.
     */
    public void setHasClear(boolean hasClear) {
        isHasClear = hasClear;
    }
}
