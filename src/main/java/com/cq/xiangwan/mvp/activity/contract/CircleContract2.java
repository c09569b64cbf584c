/*
 * Declares the data calls behind a circle's home page: its crew list, its details, quitting,
 * joining and its activity list. Every method returns void and hands its typed result or error to
 * the HttpCallback it is given.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.ActivityListBean;

/**
 * Data API of the circle home page, implemented by CircleApi2.
 */
public interface CircleContract2 {
    void getCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleCrewListBean> callback);

    void getCircleInfo(String circleId, HttpCallback<CircleBean> callback);

    /**
     * Quitting reports back only a String, while joining yields a JoinCircleResult.
     */
    void quitCircle(String circleId, HttpCallback<String> callback);

    void joinCircle(String circleId, HttpCallback<JoinCircleResult> callback);

    void getCircleActivities(RequestCircleActBean bean, HttpCallback<ActivityListBean> callback);
}
