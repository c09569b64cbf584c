/*
 * Drives an event-site log page: fetching one log entry, listing, posting and deleting its
 * reviews, and toggling a like. Reads use GET, with the log id in a hand-built query or a
 * RequestSiteBean passed to getWithParams. Writes post JSON, either a bean's toString() or a
 * one-key object. Listing and submitting reviews share actLogReviewUrl and differ only by GET
 * versus POST, and XWEventSiteMediaApi repeats the review and like calls with the same endpoints.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteContract;

import org.json.JSONException;
import org.json.JSONObject;

public class XWEventSiteApi implements XWEventSiteContract {
    @Override
    public void getEventSiteLog(String actLogId, HttpCallback<XWEventSiteBean> callback) {
        HttpManager.getInstance().get(XWEventSiteBean.class, ApiUrls.actLogUrl() + "?actLogId=" + actLogId, callback);
    }

    @Override
    public void deleteSiteReview(String reviewId, HttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // reviewId goes in under a literal key as a String, so the catch only logs; a null id
        // leaves the body as {}.
        try {
            jsonObject.put("reviewId", reviewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.actLogReviewDeleteUrl(), jsonObject.toString(), callback);
    }

    @Override
    public void getSiteReviews(RequestSiteBean bean, HttpCallback<ResultXWEventSiteReviewBean> callback) {
        HttpManager.getInstance().getWithParams(ResultXWEventSiteReviewBean.class, ApiUrls.actLogReviewUrl(), bean, callback);
    }

    @Override
    public void submitSiteReview(RequestReviewSiteBean bean, HttpCallback<XWEventSiteReviewBean> callback) {
        // The reply is parsed into a single XWEventSiteReviewBean rather than a String.
        HttpManager.getInstance().postJson(XWEventSiteReviewBean.class, ApiUrls.actLogReviewUrl(), bean.toString(), callback);
    }

    @Override
    public void releaseSite(boolean isLiked, RequestReleaseSiteBean bean, HttpCallback<String> callback) {
        // isLiked picks the endpoint: true posts to the like URL, false to the cancel URL, with
        // the same bean body either way.
        if (isLiked) {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeUrl(), bean.toString(), callback);
        } else {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeCancelUrl(), bean.toString(), callback);
        }
    }
}
