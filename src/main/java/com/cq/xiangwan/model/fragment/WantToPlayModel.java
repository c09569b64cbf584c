/*
 * Backs a discovery screen with two calls: one sends the request bean's fields through
 * getWithParams to discoverWant2playUrl(), and the other loads its banners. Both hand parsed beans
 * to the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestWantToPlayBean;
import com.cq.xiangwan.entity.find.Want2PlayResultBean;
import com.cq.xiangwan.mvp.fragment.contract.WantToPlayContract;

public class WantToPlayModel implements WantToPlayContract {

    @Override
    public void submitWantToPlay(RequestWantToPlayBean bean, HttpCallback<Want2PlayResultBean> callback) {
        // The bean travels as request parameters, not as a body, and the reply is parsed into
        // Want2PlayResultBean.
        HttpManager.getInstance().getWithParams(Want2PlayResultBean.class, ApiUrls.discoverWant2playUrl(),
                bean, callback);
    }

    @Override
    public void getBannerList(HttpCallback<ResultBannerListBean> callback) {
        String url = ApiUrls.adBannerUrl();
        // The banner type is fixed at 2 here, giving "?type=2".
        HttpManager.getInstance().get(ResultBannerListBean.class, url + "?type=2", callback);
    }
}
