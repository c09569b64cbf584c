/*
 * One page of crew results: the paging fields come from PaginationResultVo, and this class adds
 * only the list of CrewBean rows.
 */
package com.cq.xiangwan.entity.xwevent;

import com.cq.xiangwan.entity.common.PaginationResultVo;
import com.cq.xiangwan.entity.crew.CrewBean;

import java.util.List;

public class CrewListBean extends PaginationResultVo {
    private List<CrewBean> list;

    public List<CrewBean> getList() {
        return list;
    }

    public void setList(List<CrewBean> list) {
        this.list = list;
    }
}
