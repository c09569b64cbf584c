/*
 * Extends PaginationResultVo with one list of AdBannerBean entries, which stays null until setList
 * is called.
 */
package com.cq.xiangwan.entity.common;

import java.util.List;

public class ResultBannerListBean extends PaginationResultVo {

    private List<AdBannerBean> list;

    public List<AdBannerBean> getList() {
        return list;
    }

    public void setList(List<AdBannerBean> list) {
        this.list = list;
    }
}
