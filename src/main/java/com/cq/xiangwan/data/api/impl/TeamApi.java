/*
 * Groups team and crew calls for an activity behind the CoverUploadContract interface. Reads are
 * GETs whose single id is concatenated into the query string, such as ?groupId=7. Writes post a
 * request bean's toString() as JSON and return the reply as a plain String. Group detail and crew
 * list can each be fetched either by group id or by activity id, through separate URLs. No state
 * is kept between calls.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;
import com.cq.xiangwan.entity.crew.GroupDetailBean;
import com.cq.xiangwan.entity.crew.RequestAboutGroupBean;
import com.cq.xiangwan.entity.crew.RequestKickCrewBean;
import com.cq.xiangwan.entity.crew.RequestModifyTeamMaxCrewBean;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.CoverUploadContract;

/**
 * 接口调用
 *
 */
public class TeamApi implements CoverUploadContract {

    @Override
    public void getActivityById(String activityId, HttpCallback<XWEventBean> callback) {
        // Unlike the other posts, the raw activityId string itself is the request body, with no
        // bean or JSON wrapping added here, and the reply is parsed as XWEventBean.
        HttpManager.getInstance().postJson(XWEventBean.class, ApiUrls.crewActivityUrl(), activityId, callback);
    }

    @Override
    public void getEventDetail(String id, HttpCallback<XWEventBean> callback) {
        // This builds the same request as EventMediaApi.getEventDetail, with the id in an
        // activityId query parameter.
        HttpManager.getInstance().get(XWEventBean.class, ApiUrls.activityBaseUrl() + "?activityId=" + id, callback);
    }

    @Override
    public void getGroupDetail(String groupId, HttpCallback<GroupDetailBean> callback) {
        HttpManager.getInstance().get(GroupDetailBean.class, ApiUrls.crewGroupDetailUrl() + "?groupId=" + groupId, callback);
    }

    @Override
    public void getGroupDetailByActivity(String activityId, HttpCallback<GroupDetailBean> callback) {
        HttpManager.getInstance().get(GroupDetailBean.class, ApiUrls.crewGroupDetailActivityIdUrl() + "?activityId=" + activityId, callback);
    }

    @Override
    public void getTeamCrewByActivity(String activityId, HttpCallback<ResultTeamCrewBean> callback) {
        HttpManager.getInstance().get(ResultTeamCrewBean.class, ApiUrls.crewGroupCrewActivityIdUrl() + "?activityId=" + activityId, callback);
    }

    @Override
    public void getTeamCrewByGroup(String groupId, HttpCallback<ResultTeamCrewBean> callback) {
        HttpManager.getInstance().get(ResultTeamCrewBean.class, ApiUrls.crewGroupCrewUrl() + "?groupId=" + groupId, callback);
    }

    @Override
    public void joinActivity(RequestActivityIdBean activityIdBean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewCancelUrl(), activityIdBean.toString(), callback);
    }

    @Override
    public void handleGroupRequest(RequestAboutGroupBean groupBean, HttpCallback<String> callback) {
        // quitGroup below posts the same bean type, but to a different URL.
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewQuitGroupUrl(), groupBean.toString(), callback);
    }

    @Override
    public void modifyTeamMaxCrew(RequestModifyTeamMaxCrewBean maxCrewBean, HttpCallback<String> callback) {
        // The new crew limit travels inside the bean, and no range check happens on this side.
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewGroupCrewNumUrl(), maxCrewBean.toString(), callback);
    }

    @Override
    public void kickCrew(RequestKickCrewBean kickCrewBean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewKickCrewGroupUrl(), kickCrewBean.toString(), callback);
    }

    @Override
    public void quitGroup(RequestAboutGroupBean groupBean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewCommitGroupUrl(), groupBean.toString(), callback);
    }
}
