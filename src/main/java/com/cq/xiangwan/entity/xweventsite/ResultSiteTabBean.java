/*
 * Response wrapper holding the list of tabs, each a SiteTabBean with a type, a name and a banner
 * type.
 */
package com.cq.xiangwan.entity.xweventsite;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class ResultSiteTabBean  extends BaseEntity{

    private List<SiteTabBean> list;

    public List<SiteTabBean> getList() {
        return list;
    }

    public void setList(List<SiteTabBean> list) {
        this.list = list;
    }
}
