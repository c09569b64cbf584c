/*
 * Serves a circle's activity list and three id-based calls. The list goes out through
 * getWithParams. getActivityDetail, cancelActivity and signUpActivity each wrap the id in a
 * RequestActivityIdBean, post its toString() text as JSON and get the reply as a raw String. The
 * three differ only in the URL they take from ApiUrls.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;
import com.cq.xiangwan.mvp.fragment.contract.CircleActivityContract;

public class CircleActivityModel implements CircleActivityContract {
    @Override
    public void getCircleActivities(RequestCircleActBean bean, HttpCallback<ActivityListBean> callback) {
        HttpManager.getInstance().getWithParams(ActivityListBean.class, ApiUrls.circleActivityAdminUrl(),
                bean, callback);
    }

    @Override
    public void getActivityDetail(String id, HttpCallback<String> callback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(id);
        // The id is posted to circleActivityDeleteUrl(), and the callback receives the reply as a
        // raw String.
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleActivityDeleteUrl(),
                requestActivityIdBean.toString(), callback);
    }

    @Override
    public void cancelActivity(String id, HttpCallback<String> callback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(id);
        // The body is the same one-id bean, sent to activityDraftDeleteUrl().
        HttpManager.getInstance().postJson(String.class, ApiUrls.activityDraftDeleteUrl(),
                requestActivityIdBean.toString(), callback);
    }

    @Override
    public void signUpActivity(String id, HttpCallback<String> callback) {
        RequestActivityIdBean requestActivityIdBean = new RequestActivityIdBean(id);
        // The same body is sent to activityCancelUrl(); MyActivityModel.signUpMyActivity posts to
        // that URL in the same way.
        HttpManager.getInstance().postJson(String.class, ApiUrls.activityCancelUrl(),
                requestActivityIdBean.toString(), callback);
    }
}
