/*
 * Names one category group and holds its list of ThirdCategoryBean children, forming the middle
 * level between PublicsCategoryBean and ThirdCategoryBean. Both fields are null until set.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Function: 分类列表 <br>
 */

public class SubCategoriesBean extends BaseEntity {

    private String name;

    private List<ThirdCategoryBean> subCategories;

    public String getName() {
        return name;
    }

    public List<ThirdCategoryBean> getSubCategories() {
        return subCategories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategories(List<ThirdCategoryBean> subCategories) {
        this.subCategories = subCategories;
    }
}
