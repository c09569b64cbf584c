/*
 * Follows the same flow as the list upload callback, but after a single video upload. On success
 * it posts the publish request, with the event id in a RequestReleaseSiteBean serialized by Gson.
 * On failure it sets the cached state to 1.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.google.gson.Gson;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.user.CacheManager;

class ReleaseSiteSingleCallback extends HttpCallback<String> {
    /**
     * ReleaseSiteSingleStatusCallback reads this field through its callback reference.
     */
    final String eventId;

    ReleaseSiteSingleCallback(ReleaseMeetSiteReviewPresenter presenter, String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void onSuccess(String result) {
        // media uploaded: now publish the site
        HttpManager.getInstance().postJson(String.class, ApiUrls.actLogPublishUrl(), new Gson()
                .toJson(new RequestReleaseSiteBean(eventId)), new ReleaseSiteSingleStatusCallback(this));
    }

    @Override
    public void onError(int code, String message) {
        CacheManager.getInstance().setXWEventSitePublicState(eventId, 1);
    }
}
