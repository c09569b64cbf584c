/*
 * Sets the event's cached publish state once the publish request after a video upload answers: 0
 * on success, 1 on failure.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.user.CacheManager;

class ReleaseSiteSingleStatusCallback extends HttpCallback<String> {
    final ReleaseSiteSingleCallback callback;

    ReleaseSiteSingleStatusCallback(ReleaseSiteSingleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Uses the event id held by the ReleaseSiteSingleCallback that posted the request.
        CacheManager.getInstance().setXWEventSitePublicState(callback.eventId, 0);
    }

    @Override
    public void onError(int code, String message) {
        CacheManager.getInstance().setXWEventSitePublicState(callback.eventId, 1);
    }
}
