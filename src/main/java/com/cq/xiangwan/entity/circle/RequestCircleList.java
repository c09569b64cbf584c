/*
 * Request body for one page of the circle list, built by one of three constructors that all chain
 * through the page-number one.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Query of the paged circle list: a page, optionally filtered by categories and a sort, or by a keyword.
 */
public class RequestCircleList extends BaseEntity {
    private int pageNum;
    private int pageSize;
    private List<String> categories;
    private int sort;
    private String keyword;

    public RequestCircleList(int pageNum) {
        this.pageNum = pageNum;
        // Every constructor chains here, so pageSize is always Constants.DEFAULT_VALUE; no field
        // has a setter.
        this.pageSize = Constants.DEFAULT_VALUE;
    }

    public RequestCircleList(int pageNum, List<String> categories, int sort) {
        this(pageNum);
        this.categories = categories;
        this.sort = sort;
    }

    /**
     * The keyword form leaves categories null and sort 0, while the category form leaves keyword
     * null.
     */
    public RequestCircleList(int pageNum, String keyword) {
        this(pageNum);
        this.keyword = keyword;
    }
}
