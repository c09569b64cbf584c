/*
 * Declares the asynchronous calls for the user's activities: listing them and quitting, removing
 * or signing up for one by id.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;

/**
 * Data API of my activities: list, quit, remove, sign up (MyActivityModel).
 */
public interface MyActivityContract {

    /**
     * Pages with RequestMyActivitysBean and returns an ActivityListBean, the same result type as
     * CircleActivityContract's list.
     */
    void getMyActivities(RequestMyActivitysBean bean, HttpCallback<ActivityListBean> callback);

    /**
     * Each action takes only an id and returns a raw String for the caller to interpret.
     */
    void quitActivity(String id, HttpCallback<String> httpCallback);

    void removeActivity(String activityId, HttpCallback<String> stringHttpCallback);

    void signUpMyActivity(String activityId, HttpCallback<String> stringHttpCallback);
}
