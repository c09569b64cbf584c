/*
 * One page of want-to-play entries: the paging fields come from PaginationResultVo and the items
 * sit in list, which is null until it is set.
 */
package com.cq.xiangwan.entity.find;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class Want2PlayResultBean extends PaginationResultVo {

    private List<Want2PlayBean> list;

    public List<Want2PlayBean> getList() {
        return list;
    }

    public void setList(List<Want2PlayBean> list) {
        this.list = list;
    }
}
