/*
 * Data access for activity lists, banners and categories, each call reporting a typed result
 * through HttpCallback. The three list queries take different requests: a plain list request, a
 * screen filter and a map request. All of them return the same ActivityListBean, so the callers
 * can share one handler for the result.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.RequestActListBean;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.map.MapListRequest;
import com.cq.xiangwan.entity.map.ScreenRequest;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;

/**
 * Data API of the activity lists, banners and categories (ActivityFilterModel).
 */
public interface ActivityFilterContract {

    void getActivityListByRequest(RequestActListBean requestBean, HttpCallback<ActivityListBean> callback);

    void filterActivities(ScreenRequest requestScreen, HttpCallback<ActivityListBean> callback);

    void getMapActivities(MapListRequest requestBean, HttpCallback<ActivityListBean> callback);

    /**
     * Banners are chosen by an int type code, and the meaning of each value is not defined here.
     */
    void getBannerListByType(int type, HttpCallback<ResultBannerListBean> callback);

    /**
     * Takes no arguments and returns all categories in one PublicsCategoryBean.
     */
    void getCategories(HttpCallback<PublicsCategoryBean> callback);
}
