/*
 * Extends PaginationResultVo with one list of ManagerCrewBean entries, which stays null until
 * setList is called.
 */
package com.cq.xiangwan.entity.crew;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultManagerCrewBean extends PaginationResultVo {

    private List<ManagerCrewBean> list;

    public List<ManagerCrewBean> getList() {
        return list;
    }

    public void setList(List<ManagerCrewBean> list) {
        this.list = list;
    }
}
