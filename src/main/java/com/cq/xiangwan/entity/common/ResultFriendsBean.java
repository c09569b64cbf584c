/*
 * Extends PaginationResultVo with one list of UserBaseBean entries, which stays null until setList
 * is called.
 */
package com.cq.xiangwan.entity.common;

import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.List;

public class ResultFriendsBean extends PaginationResultVo {

    private List<UserBaseBean> list;

    public List<UserBaseBean> getList() {
        return list;
    }

    public void setList(List<UserBaseBean> list) {
        this.list = list;
    }
}
