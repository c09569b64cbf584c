package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.ImageBean;

/**
 * Data API for editing a circle, implemented by CircleApi.
 */
public interface CircleContract {
    void uploadCircleImage(String paramKey, byte[] bytes, HttpCallback<ImageBean> callback);

    void updateCircle(CircleBean circleBean, HttpCallback<CircleBean> callback);
}
