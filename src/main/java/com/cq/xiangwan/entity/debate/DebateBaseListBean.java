/*
 * Wraps a list of DebateBaseBean records in a single list field with plain accessors.
 */
package com.cq.xiangwan.entity.debate;

import java.util.List;

public class DebateBaseListBean {
   private List<DebateBaseBean> list;

    public List<DebateBaseBean> getList() {
        return list;
    }

    public void setList(List<DebateBaseBean> list) {
        this.list = list;
    }
}
