package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.AppVersionBean;

/**
 * Data API of the latest app release (AppVersionApi).
 */
public interface AppVersionContract {

    void getAppVersion(HttpCallback<AppVersionBean> callback);
}
