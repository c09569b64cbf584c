/*
 * Declares joining an event by activity id and a circle by circle id, loading an event's info, and
 * changing a user relation. Joining an event reports back a String, while joining a circle yields
 * a JoinCircleResult.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Data API of joining events and circles, event info and user relations (data.api.impl.XWEventApi).
 */
public interface XWEventContract {

    void joinEvent(String activityId, HttpCallback<String> callback);

    void joinCircle(String circleId, HttpCallback<JoinCircleResult> callback);

    void getEventInfo(String activityId, HttpCallback<XWEventBean> callback);

    void updateRelation(RequestRelationBean bean, HttpCallback<String> callback);
}
