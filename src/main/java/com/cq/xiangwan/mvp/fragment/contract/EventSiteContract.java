/*
 * Declares two separate sets of asynchronous site calls. The top-level methods serve a site page:
 * a site query, review query, release and banners by type. The nested Model is its own interface
 * for an event's site logs. Because Model is not a supertype, a class must implement each set on
 * its own.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestSiteBean;
import com.cq.xiangwan.entity.xwevent.RequestActivitySiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

/**
 * Data API of the site page (EventSiteApi); Model is the one of an event's site logs (EventSiteModel).
 */
public interface EventSiteContract {

    /**
     * The request type is RequestSiteBean from the find package.
     */
    void querySites(RequestSiteBean requestSiteBean, HttpCallback<ResultXWEventSiteBean> callback);

    /**
     * The review result is an XWEventSiteReviewBean, not a String.
     */
    void queryReviewSites(RequestReviewSiteBean requestReviewSiteBean, HttpCallback<XWEventSiteReviewBean> callback);

    void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback);

    /**
     * type is a bare int whose allowed values are not defined here.
     */
    void queryBannersByType(int type, HttpCallback<ResultBannerListBean> httpCallback);

    /**
     * Model does not extend the outer interface, so an implementer of Model owes none of the
     * top-level methods.
     */
    interface Model {
        /**
         * Takes a RequestActivitySiteBean, where the top-level querySites takes a RequestSiteBean.
         */
        void getEventSite(RequestActivitySiteBean requestActivitySiteBean, HttpCallback<ResultXWEventSiteBean> callback);

        void reviewEventSite(RequestReviewSiteBean reviewBean, HttpCallback<XWEventSiteReviewBean> callback);

        /**
         * Has the same parameter shape as submitReleaseSite above, but the boolean is named
         * differently; nothing here says the two flags mean the same.
         */
        void releaseEventSite(boolean isLike, RequestReleaseSiteBean bean, HttpCallback<String> callback);
    }
}
