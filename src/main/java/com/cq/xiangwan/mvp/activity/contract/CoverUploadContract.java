/*
 * Declares the team calls around an event. The reads load an event by activity id or by id, and a
 * group's detail or crew either by group id or by activity id. The actions join, handle a group
 * request, change the maximum crew, kick and quit. Reads return typed beans, and every action
 * reports back only a String through its HttpCallback.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;
import com.cq.xiangwan.entity.crew.GroupDetailBean;
import com.cq.xiangwan.entity.crew.RequestAboutGroupBean;
import com.cq.xiangwan.entity.crew.RequestKickCrewBean;
import com.cq.xiangwan.entity.crew.RequestModifyTeamMaxCrewBean;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Data API of teams: event, group detail, crew, join, quit, kick and max crew (TeamApi).
 */
public interface CoverUploadContract {

    void getActivityById(String activityId, HttpCallback<XWEventBean> callback);

    void getEventDetail(String id, HttpCallback<XWEventBean> callback);

    void getGroupDetail(String groupId, HttpCallback<GroupDetailBean> callback);

    void getGroupDetailByActivity(String activityId, HttpCallback<GroupDetailBean> callback);

    void getTeamCrewByActivity(String activityId, HttpCallback<ResultTeamCrewBean> callback);

    void getTeamCrewByGroup(String groupId, HttpCallback<ResultTeamCrewBean> callback);

    void joinActivity(RequestActivityIdBean activityIdBean, HttpCallback<String> callback);

    /**
     * handleGroupRequest and quitGroup take the same RequestAboutGroupBean type.
     */
    void handleGroupRequest(RequestAboutGroupBean groupBean, HttpCallback<String> callback);

    void modifyTeamMaxCrew(RequestModifyTeamMaxCrewBean maxCrewBean, HttpCallback<String> callback);

    void kickCrew(RequestKickCrewBean kickCrewBean, HttpCallback<String> callback);

    void quitGroup(RequestAboutGroupBean groupBean, HttpCallback<String> callback);
}
