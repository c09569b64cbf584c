/*
 * Model-side API of the want-to-play feature: no method returns a value, and each outcome reaches
 * the HttpCallback passed in, typed to that call's result.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestWantToPlayBean;
import com.cq.xiangwan.entity.find.Want2PlayResultBean;

/**
 * Data API of the want-to-play list (WantToPlayModel).
 */
public interface WantToPlayContract {

    void submitWantToPlay(RequestWantToPlayBean bean, HttpCallback<Want2PlayResultBean> callback);

    void getBannerList(HttpCallback<ResultBannerListBean> callback);
}
