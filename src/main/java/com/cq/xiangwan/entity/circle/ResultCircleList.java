/*
 * Holds one page of circle activity items on top of the inherited paging fields. The list is null
 * until setList assigns it.
 */
package com.cq.xiangwan.entity.circle;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultCircleList extends PaginationResultVo {

    private List<CircleActivityBean> list;

    public List<CircleActivityBean> getList() {
        return list;
    }

    public void setList(List<CircleActivityBean> list) {
        this.list = list;
    }
}
