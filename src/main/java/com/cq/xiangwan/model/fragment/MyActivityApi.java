/*
 * Fetches a user's activity list with one GET whose parameters come from RequestMyActivitysBean,
 * and decodes the reply into ActivityListBean.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;

/**
 * 我的活动列表
 */
public class MyActivityApi {

    /**
     * Unlike the classes around it, this one implements no contract, so callers use it directly.
     */
    public void queryMyActivities(RequestMyActivitysBean myActivitysBean, HttpCallback<ActivityListBean> callback) {
        HttpManager.getInstance()
                .getWithParams(ActivityListBean.class, ApiUrls.getMyActivityListUrl(), myActivitysBean, callback);
    }
}
