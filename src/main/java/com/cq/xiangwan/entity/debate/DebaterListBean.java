/*
 * Wraps a list of DebaterBean records in a single list field with plain accessors.
 */
package com.cq.xiangwan.entity.debate;

import java.util.List;

public class DebaterListBean  {

    private List<DebaterBean> list;

    public List<DebaterBean> getList() {
        return list;
    }

    public void setList(List<DebaterBean> list) {
        this.list = list;
    }
}
