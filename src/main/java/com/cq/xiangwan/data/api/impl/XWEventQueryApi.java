/*
 * Reads event details by activity id, and an Integer from circleUserCountUrl, both as GET requests
 * with hand-built query strings.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventQueryContract;

public class XWEventQueryApi implements XWEventQueryContract {
    @Override
    public void getEventInfo(String activityId, HttpCallback<XWEventBean> callback) {
        HttpManager.getInstance().get(XWEventBean.class, ApiUrls.activityBaseUrl() + "?activityId=" + activityId, callback);
    }

    @Override
    public void getChatGroupId(int userId, String circleId, HttpCallback<Integer> callback) {
        // userId is sent under the key chatGroupId, its int turned into decimal text by
        // concatenation; for example, circleId 8 and userId 15 give ?circleId=8&chatGroupId=15.
        HttpManager.getInstance().get(Integer.class, ApiUrls.circleUserCountUrl() + "?circleId=" + circleId +
                "&chatGroupId=" + userId, callback);
    }
}
