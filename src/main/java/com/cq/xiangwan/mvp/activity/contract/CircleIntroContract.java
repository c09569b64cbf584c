package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;

/**
 * Data API of the introduction text, implemented by CircleIntroApi.
 */
public interface CircleIntroContract {
    void updateIntroduction(String introduction, HttpCallback<String> callback);
}
