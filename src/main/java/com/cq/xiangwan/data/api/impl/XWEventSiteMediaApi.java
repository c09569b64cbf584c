/*
 * Serves a media view of event-site logs: a paged list of media from logs of the same activity,
 * plus the review and like calls that XWEventSiteApi also offers. Those calls use the same URLs
 * and bodies as there, so a change to one endpoint's request shape needs the same change in both
 * classes. Reads go through getWithParams with a RequestSiteBean, and writes post JSON.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteMediaContract;

import org.json.JSONException;
import org.json.JSONObject;

public class XWEventSiteMediaApi implements XWEventSiteMediaContract {
    @Override
    public void getSiteMediaList(RequestSiteBean bean, HttpCallback<ResultActLogMediaListBean> callback) {
        // The RequestSiteBean is passed to getWithParams for actLogListSameActivityUrl, and the
        // reply is parsed as ResultActLogMediaListBean.
        HttpManager.getInstance().getWithParams(ResultActLogMediaListBean.class, ApiUrls.actLogListSameActivityUrl(), bean, callback);
    }

    @Override
    public void getSiteReviews(RequestSiteBean bean, HttpCallback<ResultXWEventSiteReviewBean> callback) {
        HttpManager.getInstance().getWithParams(ResultXWEventSiteReviewBean.class, ApiUrls.actLogReviewUrl(), bean, callback);
    }

    @Override
    public void releaseSite(boolean isLiked, RequestReleaseSiteBean bean, HttpCallback<String> callback) {
        // true posts a like and false cancels it; both post the same bean JSON.
        if (isLiked) {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeUrl(), bean.toString(), callback);
        } else {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeCancelUrl(), bean.toString(), callback);
        }
    }

    @Override
    public void deleteSiteReview(String reviewId, HttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // With a fixed key and a String value the catch only logs, and a null reviewId yields {}.
        try {
            jsonObject.put("reviewId", reviewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.actLogReviewDeleteUrl(), jsonObject.toString(), callback);
    }

    @Override
    public void submitSiteReview(RequestReviewSiteBean bean, HttpCallback<XWEventSiteReviewBean> callback) {
        // Same URL as getSiteReviews, but sent as a POST with a JSON body instead of a GET.
        HttpManager.getInstance().postJson(XWEventSiteReviewBean.class, ApiUrls.actLogReviewUrl(), bean.toString(), callback);
    }
}
