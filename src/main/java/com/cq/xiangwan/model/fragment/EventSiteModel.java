/*
 * Implements the Model part of EventSiteContract for an activity log: one parameter-based read,
 * one review submission and one like toggle. The read uses getWithParams, and both writes post the
 * request bean's toString() text as JSON. releaseEventSite is the only method that branches,
 * choosing its endpoint from the isLike flag.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.RequestActivitySiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.EventSiteContract;

public class EventSiteModel implements EventSiteContract.Model {
    @Override
    public void getEventSite(RequestActivitySiteBean requestActivitySiteBean,
                             HttpCallback<ResultXWEventSiteBean> callback) {
        // Fields of RequestActivitySiteBean go as parameters to activityActLogUrl(), and the reply
        // is parsed into ResultXWEventSiteBean.
        HttpManager.getInstance().getWithParams(ResultXWEventSiteBean.class, ApiUrls.activityActLogUrl(),
                requestActivitySiteBean, callback);
    }

    @Override
    public void reviewEventSite(RequestReviewSiteBean reviewBean, HttpCallback<XWEventSiteReviewBean> callback) {
        HttpManager.getInstance().postJson(XWEventSiteReviewBean.class, ApiUrls.actLogReviewUrl(),
                reviewBean.toString(), callback);
    }

    @Override
    public void releaseEventSite(boolean isLike, RequestReleaseSiteBean bean, HttpCallback<String> callback) {
        // true posts to actLogLikeUrl() and false to actLogLikeCancelUrl(). The body and the
        // String reply type are the same in both branches, so only the flag decides which URL is
        // hit.
        if (isLike) {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeUrl(),
                    bean.toString(), callback);
        } else {
            HttpManager.getInstance().postJson(String.class, ApiUrls.actLogLikeCancelUrl(),
                    bean.toString(), callback);
        }
    }
}
