/*
 * Declares the asynchronous calls for a debater vote tab: vote info, debater list, vote submission
 * and banners.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebaterListBean;
import com.cq.xiangwan.entity.debate.VoteBean;

/**
 * Data API of the debater vote tab (DebateVoteApi).
 */
public interface DebateVoteContract {

    /**
     * Delivers a raw String rather than a bean, so the caller parses it.
     */
    void queryVoteInfo(HttpCallback<String> apiData);

    void queryDebaters(HttpCallback<DebaterListBean> httpCallback);

    void submitVote(VoteBean voteBean, HttpCallback<String> httpCallback);

    /**
     * Has the same signature as DebateContract.queryDebateBanners, but here it is abstract, so
     * every implementer must provide it.
     */
    void queryDebateBanners(HttpCallback<ResultBannerListBean> httpCallback);
}
