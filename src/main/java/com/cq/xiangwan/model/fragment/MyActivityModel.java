/*
 * Serves the user's own activity list and three actions on single activities. The list is fetched
 * with getWithParams. quitActivity, removeActivity and signUpMyActivity each wrap the id in a
 * RequestActivityIdBean, post its toString() text as JSON and return the raw reply string. The
 * three actions differ only in their URL.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.mvp.fragment.contract.MyActivityContract;

/**
 * 我的活动列表
 */
public class MyActivityModel implements MyActivityContract {
    @Override
    public void getMyActivities(RequestMyActivitysBean bean, HttpCallback<ActivityListBean> callback) {
        String url = ApiUrls.meActivitiesUrl();
        // Fields of RequestMyActivitysBean travel as request parameters to meActivitiesUrl(), and
        // the reply is parsed as ActivityListBean.
        HttpManager.getInstance().getWithParams(ActivityListBean.class, url, bean, callback);
    }

    @Override
    public void quitActivity(String id, HttpCallback<String> httpCallback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(id);
        // The one-id body is posted to crewQuitUrl().
        HttpManager.getInstance().postJson(String.class,
                ApiUrls.crewQuitUrl(), requestActivityIdBean.toString(), httpCallback);
    }

    @Override
    public void removeActivity(String activityId, HttpCallback<String> stringHttpCallback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(activityId);
        // The one-id body is posted to meActivityDeleteUrl().
        HttpManager.getInstance().postJson(String.class,
                ApiUrls.meActivityDeleteUrl(), requestActivityIdBean.toString(), stringHttpCallback);
    }

    @Override
    public void signUpMyActivity(String activityId, HttpCallback<String> stringHttpCallback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(activityId);
        // The one-id body is posted to activityCancelUrl(), the same URL and body that
        // CircleActivityModel.signUpActivity uses.
        HttpManager.getInstance().postJson(String.class,
                ApiUrls.activityCancelUrl(), requestActivityIdBean.toString(), stringHttpCallback);
    }
}
