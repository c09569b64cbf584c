/*
 * Wraps a list of DebatePushBean entries and extends BaseEntity, unlike the two DebateBaseBean
 * list wrappers, which extend nothing.
 */
package com.cq.xiangwan.entity.debate;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class DebatePushListBean extends BaseEntity {

    private List<DebatePushBean> list;

    public List<DebatePushBean> getList() {
        return list;
    }

    public void setList(List<DebatePushBean> list) {
        this.list = list;
    }
}
