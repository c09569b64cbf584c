/*
 * Holds a named category with two child lists: thirdCategory, made of plain strings, and category,
 * made of CircleFlexBoxBean items. The two lists are independent, and nothing here keeps them in
 * step.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;
import com.cq.xiangwan.entity.xwevent.CircleFlexBoxBean;

import java.util.List;

public class ThirdCategoryBean extends BaseEntity {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;


    public List<String> getThirdCategory() {
        return thirdCategory;
    }

    public void setThirdCategory(List<String> thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    private List<String> thirdCategory;

    /**
     * 分类显示
     */
    private List<CircleFlexBoxBean> category;

    public List<CircleFlexBoxBean> getCategory() {
        return category;
    }

    /**
     * Only this setter returns this for chaining; setName and setThirdCategory return void.
     */
    public ThirdCategoryBean setCategory(List<CircleFlexBoxBean> category) {
        this.category = category;
        return this;
    }
}
