/*
 * Paged response of media items. PaginationResultVo supplies the paging data, and this class adds
 * only the list of XWEventSiteMediaBean items.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultXWEventSiteMediaBean extends PaginationResultVo{

    private List<XWEventSiteMediaBean> list;

    public List<XWEventSiteMediaBean> getList() {
        return list;
    }

    public void setList(List<XWEventSiteMediaBean> list) {
        this.list = list;
    }
}
