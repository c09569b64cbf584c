/*
 * Holds paged query parameters for a circle's member list, optionally narrowed to one chat group
 * and filtered by keyword. Eight constructors cover the combinations, and every one sets pageSize
 * to Constants.DEFAULT_VALUE. Any value not passed falls back to page 0, chatGroupId 0 and a null
 * keyword.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestCircleCrewListBean extends BaseEntity {
    private String circleId;
    private int pageNum;
    private int pageSize;
    private int chatGroupId;  // 请求的群聊Id, 如果为0,则是整个圈子
    /**
     * Null unless a keyword constructor or setKeyword supplies it.
     */
    private String keyword;

    public RequestCircleCrewListBean(String circleId) {
        this.circleId = circleId;
        this.pageNum = 0;
        this.pageSize = Constants.DEFAULT_VALUE;
        this.chatGroupId = 0;
    }

    /**
     * Argument order decides what the int means. (circleId, 3) asks for page 3 of the whole
     * circle, while the chat-group constructor called with (3, circleId) asks for page 0 of chat
     * group 3.
     */
    public RequestCircleCrewListBean(String circleId, int pageNum) {
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.pageSize = Constants.DEFAULT_VALUE;
        this.chatGroupId = 0;
    }

    public RequestCircleCrewListBean(int chatGroupId, String circleId) {
        this.chatGroupId = chatGroupId;
        this.circleId = circleId;
        this.pageNum = 0;
        this.pageSize = Constants.DEFAULT_VALUE;
    }

    public RequestCircleCrewListBean(int chatGroupId, String circleId, int pageNum) {
        this.chatGroupId = chatGroupId;
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.pageSize = Constants.DEFAULT_VALUE;
    }

    /**
     * Keyword search starting from the first page, across the whole circle.
     */
    public RequestCircleCrewListBean(String circleId, String keyword) {
        this.circleId = circleId;
        this.keyword = keyword;
        this.pageNum = 0;
        this.pageSize = Constants.DEFAULT_VALUE;
        this.chatGroupId = 0;
    }

    public RequestCircleCrewListBean(String circleId, int pageNum, String keyword) {
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.keyword = keyword;
        this.pageSize = Constants.DEFAULT_VALUE;
        this.chatGroupId = 0;
    }

    /**
     * The fullest form, with chat group, page and keyword together. pageSize is still fixed to the
     * default, and setPageSize is the only way to change it after construction.
     */
    public RequestCircleCrewListBean(int chatGroupId, String circleId, int pageNum, String keyword) {
        this.chatGroupId = chatGroupId;
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.keyword = keyword;
        this.pageSize = Constants.DEFAULT_VALUE;
    }

    public RequestCircleCrewListBean(int chatGroupId, String circleId, String keyword) {
        this.chatGroupId = chatGroupId;
        this.circleId = circleId;
        this.keyword = keyword;
        this.pageNum = 0;
        this.pageSize = Constants.DEFAULT_VALUE;
    }

    public int getChatGroupId() {
        return chatGroupId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setChatGroupId(int chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
