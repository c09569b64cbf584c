/*
 * Response holding one page of log-entry media plus cursors for the next request. hasMore,
 * nextPage and nextType together tell the caller whether to fetch again, and with which page and
 * media type. Unlike the paged result beans, it does not extend PaginationResultVo.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class ResultActLogMediaListBean extends BaseEntity{

    private List<XWEventSiteMediaBean> list;
    /**
     * Boxed Boolean, so it is null when the response omits it, and unboxing that null throws a
     * NullPointerException.
     */
    private Boolean hasMore;
    private int nextPage;
    private int nextType;

    public Boolean getHasMore() {
        return hasMore;
    }

    public List<XWEventSiteMediaBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getNextType() {
        return nextType;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<XWEventSiteMediaBean> list) {
        this.list = list;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setNextType(int nextType) {
        this.nextType = nextType;
    }
}
