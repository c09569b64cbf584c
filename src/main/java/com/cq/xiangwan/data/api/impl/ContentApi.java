/*
 * Fetches a content string with a GET whose URL is the user check-mobile URL with the key appended
 * directly, with no separator or query name added here.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.mvp.activity.contract.ContentContract;

/**
 * 接口调用
 *
 */
public class ContentApi implements ContentContract {
    @Override
    public void getContent(String key, HttpCallback<String> callback) {
        HttpManager.getInstance().get(String.class, ApiUrls.userCheckMobileUrl() + key, callback);
    }
}
