package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;

/**
 * Data API of ContentApi (the mobile-number check).
 */
public interface ContentContract {
    void getContent(String key, HttpCallback<String> callback);
}
