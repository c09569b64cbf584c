/*
 * Wraps a list of SubCategoriesBean groups; the list is null until setList assigns it, and getList
 * returns that reference.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Function: 分类列表 <br>
 */
public class PublicsCategoryBean extends BaseEntity {

    private List<SubCategoriesBean> list;

    public List<SubCategoriesBean> getList() {
        return list;
    }

    public void setList(List<SubCategoriesBean> list) {
        this.list = list;
    }
}
