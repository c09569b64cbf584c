/*
 * Holds one page of circle verification items by pairing the inherited paging fields with a list
 * set through setList.
 */
package com.cq.xiangwan.entity.circle;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultCircleVerifyBean extends PaginationResultVo {

    private List<CircleVerifyBean> list;

    public List<CircleVerifyBean> getList() {
        return list;
    }

    public void setList(List<CircleVerifyBean> list) {
        this.list = list;
    }
}
