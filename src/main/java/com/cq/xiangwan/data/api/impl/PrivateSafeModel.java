/*
 * Reads and writes the user's privacy and safety settings at the same meSettingUrl() address: a
 * GET for reading and a JSON POST for saving.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;
import com.cq.xiangwan.mvp.activity.contract.PrivateSafeContract;

public class PrivateSafeModel implements PrivateSafeContract {
    @Override
    public void getPrivateAndSafe(HttpCallback<PrivateAndSafeBean> callback) {
        HttpManager.getInstance().get(PrivateAndSafeBean.class, ApiUrls.meSettingUrl(), callback);
    }

    @Override
    public void savePrivateAndSafe(PrivateAndSafeBean safeBean, HttpCallback<String> stringHttpCallback) {
        // The body is PrivateAndSafeBean.toString(), the same bean type that the read returns, and
        // the reply is kept as a raw String.
        HttpManager.getInstance().postJson(String.class, ApiUrls.meSettingUrl(), safeBean.toString(), stringHttpCallback);
    }
}
