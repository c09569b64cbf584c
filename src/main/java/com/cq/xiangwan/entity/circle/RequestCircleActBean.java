/*
 * Builds paged request parameters for one circle's activities: circle id, page number, page size
 * and an optional type. Static factories choose the page settings, so callers pass only the circle
 * id and, where needed, a page number or type.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestCircleActBean extends BaseEntity {
    private String circleId;
    private int pageNum;
    private int pageSize;
    /**
     * Set only by the four-argument constructor; every other path leaves it at 0. There is no
     * getter or setter for it.
     */
    private int type;

    public RequestCircleActBean(String circleId, int pageNum, int pageSize) {
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public RequestCircleActBean(String circleId, int pageNum, int pageSize, int type) {
        this.circleId = circleId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }

    /**
     * 获取首页请求
     *
     * @param circleId 圈子Id
     * @return 类的实例
     */
    public static RequestCircleActBean getHomePage(String circleId) {
        // Page 0 with size 3. The list-page factories use Constants.DEFAULT_VALUE as the size
        // instead.
        return new RequestCircleActBean(circleId, 0, 3);
    }

    /**
     * 获取列表页请求
     * @param circleId 圈子Id
     * @return 类的实例
     */
    public static RequestCircleActBean getListPage(String circleId) {
        return new RequestCircleActBean(circleId, 0, Constants.DEFAULT_VALUE);
    }

    /**
     * 获取列表页请求
     * @param circleId 圈子Id
     * @param type 类型
     * @return 类的实例
     */
    public static RequestCircleActBean getListPageManage(String circleId,int type) {
        return new RequestCircleActBean(circleId, 0, Constants.DEFAULT_VALUE,type);
    }

    public String getCircleId() {
        return circleId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Same as getListPage(String) but for a chosen page. For example, getListPage(id, 2) gives
     * page 2 with the default size and type 0.
     */
    public static RequestCircleActBean getListPage(String circleId, int pageNum) {
        return new RequestCircleActBean(circleId, pageNum, Constants.DEFAULT_VALUE);
    }

    public static RequestCircleActBean getListPageManage(String circleId, int pageNum,int type) {
        return new RequestCircleActBean(circleId, pageNum, Constants.DEFAULT_VALUE,type);
    }
}
