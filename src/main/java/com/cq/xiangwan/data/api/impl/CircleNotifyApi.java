/*
 * Posts a circle notification as the JSON built by the bean's toString(), and fetches a circle's
 * details by id. Both calls hand their results to the caller's callback and keep no state.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;
import com.cq.xiangwan.mvp.activity.contract.CircleNotifyContract;

/**
 * 圈子通知
 */
public class CircleNotifyApi implements CircleNotifyContract {
    @Override
    public void sendCircleNotification(CircleNotificationBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleNotificationUrl(), bean.toString(), callback);
    }

    @Override
    public void getCircleInfo(String circleId, HttpCallback<CircleBean> callback) {
        // Same request as CircleApi2.getCircleInfo: the id is concatenated into the query string
        // as given, and a null id is sent as "null".
        HttpManager.getInstance().get(CircleBean.class, ApiUrls.circleRootUrl() + "?circleId=" + circleId, callback);
    }
}
