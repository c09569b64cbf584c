/*
 * Backs an activity browsing screen with five independent requests: a filtered list page, a
 * JSON-posted screening query, the map's initial activity set, banners of a caller-chosen type and
 * the category list. Each method takes a URL from ApiUrls and passes the response class to
 * HttpManager, so the callback receives a parsed bean. Nothing is cached or shared between calls,
 * so they need no particular order.
 */
package com.cq.xiangwan.model.fragment;

import com.google.gson.Gson;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.RequestActListBean;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.map.MapListRequest;
import com.cq.xiangwan.entity.map.ScreenRequest;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;
import com.cq.xiangwan.mvp.fragment.contract.ActivityFilterContract;

public class ActivityFilterModel implements ActivityFilterContract {
    @Override
    public void getActivityListByRequest(RequestActListBean requestBean, HttpCallback<ActivityListBean> athleteListBeanHttpCallback) {
        String url = ApiUrls.activityListUrl();
        // Request fields travel through getWithParams rather than in a body, unlike
        // filterActivities below.
        HttpManager.getInstance().getWithParams(ActivityListBean.class, url, requestBean,
                athleteListBeanHttpCallback);
    }

    @Override
    public void filterActivities(ScreenRequest requestScreen, HttpCallback<ActivityListBean> callback) {
        // The screening request is serialized with Gson, so each non-null ScreenRequest field ends
        // up in the posted JSON under its field name.
        Gson converter = new Gson();
        HttpManager.getInstance().postJson(ActivityListBean.class,
                ApiUrls.activityListMapUrl(), converter.toJson(requestScreen), callback);
    }

    @Override
    public void getMapActivities(MapListRequest requestBean, HttpCallback<ActivityListBean> callback) {
        String url = ApiUrls.activityListMapInitUrl();
        // This uses the same parameter style as the list request, but against the map-init URL and
        // with a MapListRequest.
        HttpManager.getInstance().getWithParams(ActivityListBean.class, url, requestBean,
                callback);
    }

    @Override
    public void getBannerListByType(int type, HttpCallback<ResultBannerListBean> callback) {
        String url = ApiUrls.adBannerUrl();
        // The int is appended in decimal, so type 2 gives "?type=2". DebateModel and
        // WantToPlayModel call this same banner URL with fixed types.
        HttpManager.getInstance().get(ResultBannerListBean.class, url + "?type=" + type, callback);
    }

    @Override
    public void getCategories(HttpCallback<PublicsCategoryBean> callback) {
        // The call takes no parameters; the whole category list comes back as one
        // PublicsCategoryBean.
        HttpManager.getInstance().get(PublicsCategoryBean.class, ApiUrls.activityCategoryListUrl(), callback);
    }
}
