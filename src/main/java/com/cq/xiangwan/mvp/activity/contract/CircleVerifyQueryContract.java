package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;

/**
 * Data API of one verify request, implemented by CircleVerifyQueryApi.
 */
public interface CircleVerifyQueryContract {
    void getVerifyDetail(String verifyId, HttpCallback<CircleVerifyBean> callback);
}
