/*
 * Extends PaginationResultVo with one list of TeamCrewBean entries, which stays null until setList
 * is called.
 */
package com.cq.xiangwan.entity.crew;

import com.cq.xiangwan.entity.common.PaginationResultVo;

import java.util.List;

public class ResultTeamCrewBean extends PaginationResultVo {

    private List<TeamCrewBean> list;

    public List<TeamCrewBean> getList() {
        return list;
    }

    public void setList(List<TeamCrewBean> list) {
        this.list = list;
    }
}
