/*
 * Request parameters for a paged crew list of one activity, with a type code choosing which crew
 * are listed. Three pairs of factories map onto the codes named on the type field: getAll gives 0,
 * getAudited 1 and getAdded 2. In each pair the one-argument form starts at page 0 and the
 * two-argument form takes the page, and every factory uses Constants.DEFAULT_VALUE as the page
 * size.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestCrewBean extends BaseEntity {
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 当前页码
     */
    private int pageNum;
    /**
     * 每页显示的数据条数
     */
    private int pageSize;
    /**
     * 列表类型 0:全部，1：审核的，2：已添加的
     */
    private int type;

    /**
     * The type code comes first in the argument list, unlike the field order, so positional calls
     * must pass the code before the activity id.
     */
    public RequestCrewBean(int type, String activityId, int pageNum, int pageSize) {
        this.type = type;
        this.activityId = activityId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * 0:全部
     */
    public static RequestCrewBean getAll(String activityId) {
        // Uses page 0 with the default size; e.g. getAll(id) yields type 0 and pageNum 0.
        return new RequestCrewBean(0, activityId, 0, Constants.DEFAULT_VALUE);
    }

    /**
     * 0:全部
     */
    public static RequestCrewBean getAll(String activityId, int pageNum) {
        return new RequestCrewBean(0, activityId, pageNum, Constants.DEFAULT_VALUE);
    }

    /**
     * 1：审核的
     */
    public static RequestCrewBean getAudited(String activityId) {
        return new RequestCrewBean(1, activityId, 0, Constants.DEFAULT_VALUE);
    }

    /**
     * 1：审核的
     */
    public static RequestCrewBean getAudited(String activityId, int pageNum) {
        // Gives the same result as getAudited(activityId) when pageNum is 0.
        return new RequestCrewBean(1, activityId, pageNum, Constants.DEFAULT_VALUE);
    }

    /**
     * 2：已添加的
     */
    public static RequestCrewBean getAdded(String activityId) {
        return new RequestCrewBean(2, activityId, 0, Constants.DEFAULT_VALUE);
    }

    /**
     * 2：已添加的
     */
    public static RequestCrewBean getAdded(String activityId, int pageNum) {
        return new RequestCrewBean(2, activityId, pageNum, Constants.DEFAULT_VALUE);
    }

    public String getActivityId() {
        return activityId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * There is no range check, so values other than 0, 1 and 2 are stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }
}
