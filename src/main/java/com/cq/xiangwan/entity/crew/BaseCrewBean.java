/*
 * Groups a date string with two collections, a CrewBean list and a CrewGroupBean list. It is built
 * either empty through the no-argument constructor or all at once through the three-argument one.
 */
package com.cq.xiangwan.entity.crew;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

public class BaseCrewBean extends BaseEntity {

    private String date;// 	入队日期(String)
    private List<CrewBean> crewList;
    private List<CrewGroupBean> crewGroupList;
    /**
     * Leaves date and both lists null, so callers must set them before reading.
     */
    public BaseCrewBean() {

    }

    public List<CrewGroupBean> getCrewGroupList() {
        return crewGroupList;
    }

    public List<CrewBean> getCrewList() {
        return crewList;
    }

    public String getDate() {
        return date;
    }

    public void setCrewGroupList(List<CrewGroupBean> crewGroupList) {
        this.crewGroupList = crewGroupList;
    }

    public void setCrewList(List<CrewBean> crewList) {
        this.crewList = crewList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BaseCrewBean(String date, List<CrewBean> crewList, List<CrewGroupBean> crewGroupList) {
        this.date = date;
        this.crewList = crewList;
        this.crewGroupList = crewGroupList;
    }
}
