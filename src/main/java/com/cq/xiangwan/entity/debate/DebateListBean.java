/*
 * Has the same shape as DebateBaseListBean: one list of DebateBaseBean records with plain
 * accessors.
 */
package com.cq.xiangwan.entity.debate;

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
