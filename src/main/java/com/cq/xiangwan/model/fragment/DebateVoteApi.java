/*
 * Serves the voting screen: it fetches the vote info as an undecoded string, the debater list and
 * type-6 banners by GET, and posts a vote serialised with Gson. The methods share no state and can
 * be called in any order.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebaterListBean;
import com.cq.xiangwan.entity.debate.VoteBean;
import com.cq.xiangwan.mvp.fragment.contract.DebateVoteContract;

import com.google.gson.Gson;

public class DebateVoteApi implements DebateVoteContract {

    @Override
    public void queryVoteInfo(HttpCallback<String> apiData) {
        // Passing String.class leaves the vote-info JSON for the caller to parse.
        HttpManager.getInstance().get(String.class, ApiUrls.getVoteInfoUrl(), apiData);
    }

    @Override
    public void queryDebaters(HttpCallback<DebaterListBean> httpCallback) {
        HttpManager.getInstance().get(DebaterListBean.class, ApiUrls.getDebaterListUrl(), httpCallback);
    }

    @Override
    public void submitVote(VoteBean voteBean, HttpCallback<String> httpCallback) {
        // The vote body comes from Gson rather than from toString().
        HttpManager.getInstance().postJson(String.class, ApiUrls.getVoteUrl(), new Gson().toJson(voteBean), httpCallback);
    }

    @Override
    public void queryDebateBanners(HttpCallback<ResultBannerListBean> httpCallback) {
        // This uses the same banner URL as DebateApi.queryDebateBanners, and only the type value
        // differs.
        HttpManager.getInstance().get(ResultBannerListBean.class, ApiUrls.getBannerListUrl() + "?type=6", httpCallback);
    }
}
