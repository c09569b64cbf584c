/*
 * Read-only paging counters of a response: current page, page size, total item count and total
 * page count.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * Paging fields of every paged response; subclasses add the list.
 */
public class PaginationResultVo extends BaseEntity {
    private int currPage;
    private int pageSize;
    private int totalCount;
    /**
     * Nothing here compares totalPage with currPage; a caller deciding whether more pages exist
     * does that itself.
     */
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
