/*
 * Declares the asynchronous data calls for a circle's activities: a list query, plus detail,
 * cancel and sign-up by id.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;

/**
 * Data API of a circle's activities as its admin sees them, implemented by CircleActivityModel.
 */
public interface CircleActivityContract {
    /**
     * The result comes back through the callback, not a return value, so callers must not expect
     * the list right after this call returns.
     */
    void getCircleActivities(RequestCircleActBean bean, HttpCallback<ActivityListBean> callback);

    void getActivityDetail(String id, HttpCallback<String> callback);

    /**
     * Cancel and sign-up both take only an id and return a String, so anything richer has to be
     * parsed from that String.
     */
    void cancelActivity(String id, HttpCallback<String> callback);

    void signUpActivity(String id, HttpCallback<String> callback);
}
