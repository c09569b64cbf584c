package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Data API of an event's info and its chat group (XWEventQueryApi).
 */
public interface XWEventQueryContract {

    void getEventInfo(String activityId, HttpCallback<XWEventBean> callback);

    void getChatGroupId(int userId, String circleId, HttpCallback<Integer> callback);
}
