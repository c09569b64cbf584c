/*
 * Request parameters for a paged query keyed by an activity creator id, made of that id, a page
 * number and a page size. Both getInstance factories fix the page size to Constants.DEFAULT_VALUE,
 * so only the full constructor or setPageSize gives another size.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestActivitySiteBean extends BaseEntity {
    /**
     * 活动创建者id
     */
    private String activityCreatorId;
    /**
     * 当前页码
     */
    private int pageNum;
    /**
     * 每页显示的数据条数
     */
    private int pageSize;

    public RequestActivitySiteBean(String activityCreatorId, int pageNum, int pageSize) {
        this.activityCreatorId = activityCreatorId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public static RequestActivitySiteBean getInstance(String activityCreatorId) {
        // Starts at page 0, so the first page is numbered 0 here rather than 1.
        return new RequestActivitySiteBean(activityCreatorId, 0, Constants.DEFAULT_VALUE);
    }

    public static RequestActivitySiteBean getInstance(String activityCreatorId, int pageNum) {
        // The caller picks the page, while the size still comes from the shared default constant.
        return new RequestActivitySiteBean(activityCreatorId, pageNum, Constants.DEFAULT_VALUE);
    }

    public String getActivityCreatorId() {
        return activityCreatorId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setActivityCreatorId(String activityCreatorId) {
        this.activityCreatorId = activityCreatorId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
