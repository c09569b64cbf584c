/*
 * Serves the user's own activity sites and their reviews: a GET for the site list built from
 * RequestMyActivitysBean, a JSON POST for reviews, and the release or cancel POST. Reviews and
 * release share their URLs and bodies with EventSiteApi, so a change to those endpoints affects
 * both classes.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.EventSiteReviewContract;

/**
 * 精彩活动现场-评论
 */
public class EventSiteReviewApi implements EventSiteReviewContract {

    @Override
    public void queryMyEventSites(RequestMyActivitysBean myActivitysBean, HttpCallback<ResultXWEventSiteBean> callback) {
        // This returns ResultXWEventSiteBean like the general site list, but it reads from
        // getMyEventSiteListUrl.
        HttpManager.getInstance()
                .getWithParams(ResultXWEventSiteBean.class, ApiUrls.getMyEventSiteListUrl(), myActivitysBean, callback);
    }

    @Override
    public void queryReviewSites(RequestReviewSiteBean requestReviewSiteBean, HttpCallback<XWEventSiteReviewBean> callback) {
        HttpManager.getInstance()
                .postJson(XWEventSiteReviewBean.class, ApiUrls.getReviewSiteUrl(), requestReviewSiteBean.toString(), callback);
    }

    @Override
    public void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback) {
        // true posts to the release URL and false to the cancel URL, both with the same body.
        if (isRelease) {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getReleaseUrl(), paramsBean.toString(), callback);
        } else {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getCancelReleaseUrl(), paramsBean.toString(), callback);
        }
    }
}
