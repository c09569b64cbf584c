/*
 * Holds one page of circle member entries by adding a list of user-circle items to the paging
 * fields it inherits. The list stays null until setList assigns it.
 */
package com.cq.xiangwan.entity.circle;

import com.cq.xiangwan.entity.common.PaginationResultVo;
import com.cq.xiangwan.entity.user.UserCircleBean;

import java.util.List;

public class ResultCircleCrewListBean extends PaginationResultVo {

    private List<UserCircleBean> list;

    public List<UserCircleBean> getList() {
        return list;
    }

    public void setList(List<UserCircleBean> list) {
        this.list = list;
    }
}
