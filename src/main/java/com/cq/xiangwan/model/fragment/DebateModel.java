/*
 * Loads the debate list and its banners. Both are plain GETs with no request body, and each reply
 * is parsed into its bean for the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebateListBean;
import com.cq.xiangwan.mvp.fragment.contract.DebateContract;

/**
 * 辩论赛列表
 */
public class DebateModel implements DebateContract {
    @Override
    public void getDebateList(HttpCallback<DebateListBean> callback) {
        HttpManager.getInstance().get(DebateListBean.class, ApiUrls.debateListUrl(), callback);
    }

    @Override
    public void getDebateBannerList(HttpCallback<ResultBannerListBean> callback) {
        String url = ApiUrls.adBannerUrl();
        // The banner type is fixed at 4, giving "?type=4", whereas ActivityFilterModel lets the
        // caller choose the type.
        HttpManager.getInstance().get(ResultBannerListBean.class, url + "?type=4", callback);
    }
}
