/*
 * Builds the parameters for a paged relationship-list query, where type selects the list using the
 * codes documented on the field. Construction goes only through the static factories. Each factory
 * pairs one fixed type code with the given page number, or with page 0 when no number is passed,
 * and always uses Constants.DEFAULT_VALUE as the page size.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

public class RequestFriendsBean extends BaseEntity {
    /**
     * 页数，第几页
     */
    private int pageNum;
    /**
     * 显示条数
     */
    private int pageSize;
    /**
     * 查询类型 0 屏蔽 1 关注 2 粉丝 3 朋友
     */
    private int type;

    public static RequestFriendsBean getBlock(int pageNum) {
        return new RequestFriendsBean(0, pageNum, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFans(int pageNum) {
        return new RequestFriendsBean(2, pageNum, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFollow(int pageNum) {
        return new RequestFriendsBean(1, pageNum, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFriends(int pageNum) {
        return new RequestFriendsBean(3, pageNum, Constants.DEFAULT_VALUE);
    }

    /**
     * Takes type first and pageNum second, unlike the field order. For example, getFans(3) yields
     * type 2, pageNum 3 and the default page size.
     */
    private RequestFriendsBean(int type, int pageNum, int pageSize) {
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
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

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The no-argument variants start at page 0; to ask for a later page, callers must use the int
     * overload or setPageNum.
     */
    public static RequestFriendsBean getBlock() {
        return new RequestFriendsBean(0, 0, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFans() {
        return new RequestFriendsBean(2, 0, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFollow() {
        return new RequestFriendsBean(1, 0, Constants.DEFAULT_VALUE);
    }

    public static RequestFriendsBean getFriends() {
        return new RequestFriendsBean(3, 0, Constants.DEFAULT_VALUE);
    }
}
