/*
 * Holds one page of event items by adding their list to the inherited paging fields.
 */
package com.cq.xiangwan.entity.common;

import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public class ActivityListBean extends PaginationResultVo {
    private List<XWEventBean> list;

    public List<XWEventBean> getList() {
        return list;
    }

    public void setList(List<XWEventBean> list) {
        this.list = list;
    }
}
