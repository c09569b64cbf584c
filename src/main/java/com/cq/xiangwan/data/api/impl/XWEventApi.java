/*
 * Backs an event page with four calls: joining the event, joining a circle, loading the event
 * details and updating a relation. Joining the event posts the JSON made by
 * RequestJoinBean.getInstance(activityId), while joining a circle builds a one-key JSON object by
 * hand, as CircleApi2.joinCircle does. The relation update posts the bean's toString(), and all
 * results go to the callbacks.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.xwevent.RequestJoinBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventContract;

import org.json.JSONException;
import org.json.JSONObject;

public class XWEventApi implements XWEventContract {
    @Override
    public void joinEvent(String activityId, HttpCallback<String> callback) {
        // getInstance builds the request from the activity id alone, and its toString() supplies
        // the JSON body.
        HttpManager.getInstance().postJson(String.class, ApiUrls.crewJoinUrl(),
                RequestJoinBean.getInstance(activityId).toString(), callback);
    }

    @Override
    public void joinCircle(String circleId, HttpCallback<JoinCircleResult> callback) {
        JSONObject jsonObject = new JSONObject();
        // The literal key and String value leave the catch as a log-only path; a null circleId
        // leaves the object empty.
        try {
            jsonObject.put("circleId", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(JoinCircleResult.class, ApiUrls.circleUserJoinUrl(),
                jsonObject.toString(), callback);
    }

    @Override
    public void getEventInfo(String activityId, HttpCallback<XWEventBean> callback) {
        // Same query as XWEventQueryApi.getEventInfo; a null id is sent as the text "null".
        HttpManager.getInstance().get(XWEventBean.class, ApiUrls.activityBaseUrl() + "?activityId=" + activityId, callback);
    }

    @Override
    public void updateRelation(RequestRelationBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.relationUrl(), bean.toString(), callback);
    }
}
