/*
 * Fetches one circle verification record by id with a GET request and passes the parsed
 * CircleVerifyBean to the callback.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyQueryContract;

public class CircleVerifyQueryApi implements CircleVerifyQueryContract {
    @Override
    public void getVerifyDetail(String verifyId, HttpCallback<CircleVerifyBean> callback) {
        // The key is sent exactly as spelled here, veryfyId, so renaming it changes the request
        // the server receives.
        HttpManager.getInstance().get(CircleVerifyBean.class, ApiUrls.circleVerifyUrl() + "?veryfyId=" + verifyId, callback);
    }
}
