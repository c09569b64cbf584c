/*
 * Paged response of live entries. The paging fields come from PaginationResultVo, and this class
 * adds only the list of XWEventSiteBean items.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultXWEventSiteBean extends PaginationResultVo {

    private List<XWEventSiteBean> list;

    public List<XWEventSiteBean> getList() {
        return list;
    }

    public void setList(List<XWEventSiteBean> list) {
        this.list = list;
    }
}
