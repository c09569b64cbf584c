/*
 * Wraps a list of debate entries with no paging fields and no base class, only the list and its
 * accessors.
 */
package com.cq.xiangwan.entity.common;

import com.cq.xiangwan.entity.debate.DebateBaseBean;

import java.util.List;

public class DebateListBean  {
    private List<DebateBaseBean> list;

    public List<DebateBaseBean> getList() {
        return list;
    }

    public void setList(List<DebateBaseBean> list) {
        this.list = list;
    }
}
