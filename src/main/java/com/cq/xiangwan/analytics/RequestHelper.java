/*
 * Sends a GET to the app-log URL with the given type as a query parameter (type 3 gives
 * "?type=3"); the empty callback ignores the response.
 */
package com.cq.xiangwan.analytics;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;

/**
 * 功能描述: 网络访问
 */

public class RequestHelper {

    /**
     * 按类型发送请求
     * @param type
     */
    public static void fetchByType(int type){
        HttpManager httpManager = HttpManager.getInstance();
        String url = ApiUrls.appLogUrl();
        httpManager.get(String.class, url + "?type=" + type, new HttpCallback<String>() {
        });
    }
}
