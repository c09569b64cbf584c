/*
 * Declares two calls: sending a CircleNotificationBean, answered with a String, and loading a
 * circle's CircleBean by its id.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;

/**
 * Data API of circle notifications, implemented by CircleNotifyApi.
 */
public interface CircleNotifyContract {
    void sendCircleNotification(CircleNotificationBean bean, HttpCallback<String> callback);

    void getCircleInfo(String circleId, HttpCallback<CircleBean> callback);
}
