/*
 * Holds one list of ThirdCategoryBean entries; the list is null until setList assigns it, and
 * getList returns that same reference.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Function: 圈子分类 <br>
 */

public class CircleCategoryBean extends BaseEntity {

    private List<ThirdCategoryBean> list;

    public List<ThirdCategoryBean> getList() {
        return list;
    }

    public void setList(List<ThirdCategoryBean> list) {
        this.list = list;
    }


}
