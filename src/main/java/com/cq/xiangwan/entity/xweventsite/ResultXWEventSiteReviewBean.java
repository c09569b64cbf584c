/*
 * Paged response of reviews, adding a list of XWEventSiteReviewBean items to the paging data
 * inherited from PaginationResultVo.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultXWEventSiteReviewBean extends PaginationResultVo{

    private List<XWEventSiteReviewBean> list;

    public List<XWEventSiteReviewBean> getList() {
        return list;
    }

    public void setList(List<XWEventSiteReviewBean> list) {
        this.list = list;
    }
}
