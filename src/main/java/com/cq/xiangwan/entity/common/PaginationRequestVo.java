/*
 * Immutable request for one page, carrying a page number and a page size.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

/**
 * Request for one page: pageNum counts from 0, pageSize defaults to Constants.DEFAULT_VALUE.
 */
public class PaginationRequestVo extends BaseEntity {
    private int pageNum;
    private int pageSize;

    /**
     * Shorthand for the common case: getInstance(3) gives pageNum 3 with pageSize
     * Constants.DEFAULT_VALUE.
     */
    public static PaginationRequestVo getInstance(int pageNum) {
        return new PaginationRequestVo(pageNum, Constants.DEFAULT_VALUE);
    }

    /**
     * No range check is made, so zero or negative values pass through unchanged.
     */
    public PaginationRequestVo(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
