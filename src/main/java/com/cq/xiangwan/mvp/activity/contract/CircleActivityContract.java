package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;

/**
 * Data API of a circle's activity list, implemented by CircleActivityApi.
 */
public interface CircleActivityContract {
    void getCircleActivities(RequestCircleActBean circleActBean, HttpCallback<ActivityListBean> callback);
}
