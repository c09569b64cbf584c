/*
 * Backs the circle screen with five HTTP calls through the shared HttpManager singleton: a paged
 * member list, circle details, quitting, joining and the circle's activity list. Reads go out as
 * GET requests, either with a query string built by hand or with a request bean handed to
 * getWithParams. Quit and join post a small JSON body holding only circleId. Each call hands its
 * parsed result or error to the given callback, and the class keeps no state of its own.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleContract2;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleApi2 implements CircleContract2 {
    @Override
    public void getCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleCrewListBean> callback) {
        // Overwrites whatever page size the caller set, so this screen always asks for 7 members
        // per page; the caller's bean is changed in place and still holds 7 afterwards.
        bean.setPageSize(7);
        HttpManager.getInstance().getWithParams(ResultCircleCrewListBean.class, ApiUrls.circleUserListUrl(), bean, callback);
    }

    @Override
    public void getCircleInfo(String circleId, HttpCallback<CircleBean> callback) {
        // The id is appended to the query as given; a null id becomes the text "null" by string
        // concatenation.
        HttpManager.getInstance().get(CircleBean.class, ApiUrls.circleRootUrl() + "?circleId=" + circleId, callback);
    }

    @Override
    public void quitCircle(String circleId, HttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The key is a fixed literal and the value a String, so the catch only logs; with
        // Android's org.json a null circleId removes the key and the body is sent as {}.
        try {
            jsonObject.put("circleId", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleQuitUrl(), jsonObject.toString(), callback);
    }

    @Override
    public void joinCircle(String circleId, HttpCallback<JoinCircleResult> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("circleId", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(JoinCircleResult.class, ApiUrls.circleUserJoinUrl(), jsonObject.toString(), callback);
    }

    @Override
    public void getCircleActivities(RequestCircleActBean bean, HttpCallback<ActivityListBean> callback) {
        HttpManager.getInstance().getWithParams(ActivityListBean.class, ApiUrls.circleActivityUrl(), bean, callback);
    }
}
