/*
 * Fetches the app's release configuration with a GET to the release config URL, always with the
 * query fixed to type=0, and lets HttpManager parse the reply into AppVersionBean for the
 * callback.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.AppVersionBean;
import com.cq.xiangwan.mvp.activity.contract.AppVersionContract;

/**
 * 接口调用
 *
 */
public class AppVersionApi implements AppVersionContract {

    @Override
    public void getAppVersion(HttpCallback<AppVersionBean> callback) {
        HttpManager.getInstance().get(AppVersionBean.class, ApiUrls.configReleaseUrl() + "?type=0", callback);
    }

}
