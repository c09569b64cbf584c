/*
 * Declares the asynchronous calls for a user's own site logs: listing them, querying reviews and
 * submitting a release.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

/**
 * Data API of a user's site logs (EventSiteReviewApi).
 */
public interface EventSiteReviewContract {

    /**
     * Pages with RequestMyActivitysBean rather than PaginationRequestVo.
     */
    void queryMyEventSites(RequestMyActivitysBean myActivitysBean, HttpCallback<ResultXWEventSiteBean> callback);

    void queryReviewSites(RequestReviewSiteBean requestReviewSiteBean, HttpCallback<XWEventSiteReviewBean> callback);

    /**
     * Matches EventSiteContract.submitReleaseSite exactly, but the two interfaces are unrelated,
     * so each must be implemented separately.
     */
    void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback);
}
