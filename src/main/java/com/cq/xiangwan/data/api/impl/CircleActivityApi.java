/*
 * Loads the activity list of a circle. The request bean goes unchanged to HttpManager's
 * getWithParams against the circle activity URL, and the reply is parsed as ActivityListBean, the
 * same shape that search results use.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleActivityContract;

/**
 * 接口调用
 *
 */
public class CircleActivityApi implements CircleActivityContract {
    @Override
    public void getCircleActivities(RequestCircleActBean circleActBean, HttpCallback<ActivityListBean> callback) {
        HttpManager.getInstance().getWithParams(ActivityListBean.class, ApiUrls.circleActivityUrl(), circleActBean, callback);
    }
}
