/*
 * Wraps a list of words. The field stays null until something fills it from outside, as the class
 * never assigns it.
 */
package com.cq.xiangwan.entity.search;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Hot search words from the server config.
 */
public class RequestHotWordBean extends BaseEntity {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
