/*
 * Feeds the activity-site screens with four calls: a GET for the site list built from a request
 * bean, a JSON POST for the site reviews, a release or cancel POST chosen by a flag, and a GET for
 * banners of any type. The release logic matches EventReleaseApi and EventSiteReviewApi and sends
 * the bean's toString() as the body to one of two URLs.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.EventSiteContract;

/**
 * 精彩活动现场
 */
public class EventSiteApi implements EventSiteContract {

    @Override
    public void querySites(RequestSiteBean requestSiteBean, HttpCallback<ResultXWEventSiteBean> callback) {
        // Unlike queryEventSites in EventReleaseApi, this call uses getSiteListUrl and takes a
        // RequestSiteBean.
        HttpManager.getInstance()
                .getWithParams(ResultXWEventSiteBean.class, ApiUrls.getSiteListUrl(), requestSiteBean, callback);
    }

    @Override
    public void queryReviewSites(RequestReviewSiteBean requestReviewSiteBean, HttpCallback<XWEventSiteReviewBean> callback) {
        // Reviews are fetched by POST, and the filter is the JSON from the request bean's
        // toString().
        HttpManager.getInstance()
                .postJson(XWEventSiteReviewBean.class, ApiUrls.getReviewSiteUrl(), requestReviewSiteBean.toString(), callback);
    }

    @Override
    public void submitReleaseSite(boolean isRelease, RequestReleaseSiteBean paramsBean, HttpCallback<String> callback) {
        if (isRelease) {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getReleaseUrl(), paramsBean.toString(), callback);
        } else {
            HttpManager.getInstance()
                    .postJson(String.class, ApiUrls.getCancelReleaseUrl(), paramsBean.toString(), callback);
        }
    }

    @Override
    public void queryBannersByType(int type, HttpCallback<ResultBannerListBean> httpCallback) {
        // The type is appended without checks, so type 3 gives "...?type=3", while DebateApi and
        // DebateVoteApi fix it at 5 and 6.
        HttpManager.getInstance().get(ResultBannerListBean.class, ApiUrls.getBannerListUrl() + "?type=" + type, httpCallback);
    }
}
