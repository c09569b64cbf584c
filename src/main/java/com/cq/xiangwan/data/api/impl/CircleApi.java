/*
 * Wraps two circle calls on the shared HttpManager: a byte-array image upload and a JSON update of
 * the circle itself. Neither method keeps state, and each result or error reaches the caller only
 * through the supplied callback.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.ImageBean;
import com.cq.xiangwan.mvp.activity.contract.CircleContract;

/**
 * 接口调用
 *
 */
public class CircleApi implements CircleContract {

    @Override
    public void uploadCircleImage(String paramKey, byte[] bytes, HttpCallback<ImageBean> callback) {
        // The bytes go under the form field name "file", and paramKey is passed through untouched
        // as the next argument.
        HttpManager.getInstance().uploadFile(ImageBean.class, ApiUrls.circleImageUrl(), "file", paramKey, bytes, callback);
    }

    @Override
    public void updateCircle(CircleBean circleBean, HttpCallback<CircleBean> callback) {
        // The body is whatever circleBean.toString() yields, so that method must produce the JSON
        // the server expects.
        HttpManager.getInstance().postJson(CircleBean.class, ApiUrls.circleRootUrl(), circleBean.toString(), callback);
    }
}
