/*
 * Wraps a list of H5 detail items; unlike the paged results it extends no base class, so it
 * carries only the list.
 */
package com.cq.xiangwan.entity.common;

import com.cq.xiangwan.entity.debate.H5DetailBean;

import java.util.List;

public class DebateImageListBean {
    private List<H5DetailBean> list;

    public List<H5DetailBean> getList() {
        return list;
    }

    public void setList(List<H5DetailBean> list) {
        this.list = list;
    }
}
