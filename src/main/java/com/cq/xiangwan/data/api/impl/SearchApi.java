/*
 * Runs activity search and loads hot search words, both as GET requests through the HttpManager
 * singleton.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.search.RequestHotWordBean;
import com.cq.xiangwan.entity.search.RequestSearchBean;
import com.cq.xiangwan.mvp.activity.contract.SearchContract;

/**
 * 接口调用
 *
 */
public class SearchApi implements SearchContract {
    @Override
    public void search(RequestSearchBean params, HttpCallback<ActivityListBean> callback) {
        // The search bean goes through getWithParams to the activity list URL and comes back as
        // ActivityListBean.
        HttpManager.getInstance().getWithParams(ActivityListBean.class, ApiUrls.activityListUrl(), params, callback);
    }

    @Override
    public void getHotWords(HttpCallback<RequestHotWordBean> callback) {
        // Hot words take no input and are parsed into RequestHotWordBean.
        HttpManager.getInstance().get(RequestHotWordBean.class, ApiUrls.configHotWordsUrl(), callback);
    }
}
