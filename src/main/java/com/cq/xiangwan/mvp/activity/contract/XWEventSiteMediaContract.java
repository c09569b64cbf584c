/*
 * Declares the site media viewer's calls: a media list and a review list, both requested with the
 * same RequestSiteBean type, plus release, review submit and review delete. The last four match
 * the same-named calls of XWEventSiteContract in parameters and result types, yet the two
 * interfaces are unrelated types.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

/**
 * Data API of the site media viewer (XWEventSiteMediaApi).
 */
public interface XWEventSiteMediaContract {

    void getSiteMediaList(RequestSiteBean bean, HttpCallback<ResultActLogMediaListBean> callback);

    void getSiteReviews(RequestSiteBean bean, HttpCallback<ResultXWEventSiteReviewBean> callback);

    void releaseSite(boolean isLiked, RequestReleaseSiteBean bean, HttpCallback<String> callback);

    void deleteSiteReview(String reviewId, HttpCallback<String> callback);

    void submitSiteReview(RequestReviewSiteBean bean, HttpCallback<XWEventSiteReviewBean> callback);
}
