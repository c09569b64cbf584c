/*
 * Wraps four debate endpoints: GETs for the base list, the pushed list and the banners, and a JSON
 * POST for a vote whose reply stays a raw string. Each method only picks the URL and the result
 * class and passes the callback straight to HttpManager, with no shared state.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebateBaseListBean;
import com.cq.xiangwan.entity.debate.DebatePushListBean;
import com.cq.xiangwan.entity.debate.RequestVoteDebateBean;
import com.cq.xiangwan.mvp.fragment.contract.DebateContract;

public class DebateApi implements DebateContract {

    @Override
    public void queryDebateBaseList(HttpCallback<DebateBaseListBean> httpCallback) {
        HttpManager.getInstance().get(DebateBaseListBean.class, ApiUrls.getDebateBaseListUrl(), httpCallback);
    }

    @Override
    public void queryDebatePushList(HttpCallback<DebatePushListBean> httpCallback) {
        HttpManager.getInstance().get(DebatePushListBean.class, ApiUrls.getDebatePushListUrl(), httpCallback);
    }

    @Override
    public void submitDebateVote(RequestVoteDebateBean requestVoteDebateBean, HttpCallback<String> httpCallback) {
        // The debate vote posts toString() of the bean, unlike DebateVoteApi.submitVote, which
        // builds its body with Gson.
        HttpManager.getInstance().postJson(String.class, ApiUrls.getDebateVoteUrl(), requestVoteDebateBean.toString(), httpCallback);
    }

    @Override
    public void queryDebateBanners(HttpCallback<ResultBannerListBean> httpCallback) {
        // The banner type is fixed at 5 here, while DebateVoteApi asks the same banner URL for
        // type 6.
        HttpManager.getInstance().get(ResultBannerListBean.class, ApiUrls.getBannerListUrl() + "?type=5", httpCallback);
    }
}
