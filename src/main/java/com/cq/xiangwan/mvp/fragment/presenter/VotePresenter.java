/*
 * Backs the debate vote screen through one DebateApi: casting a vote, loading one banner, the
 * debate list and a push list. Each method starts an asynchronous request, and its callback
 * reaches the view only when view is not null. A successful vote updates counts in the view from
 * the request's values instead of reloading the list.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.DebateApi;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebateBaseListBean;
import com.cq.xiangwan.entity.debate.DebatePushListBean;
import com.cq.xiangwan.entity.debate.RequestVoteDebateBean;
import com.cq.xiangwan.mvp.fragment.contract.VoteContract;

public class VotePresenter extends BasePresenterImpl<VoteContract.View> implements VoteContract.Presenter {

    private DebateApi model = new DebateApi();

    /**
     * questId is not sent. It tells the view which debate's count to change, while getGroup1or2
     * from the request picks the side.
     */
    public void vote(int questId, RequestVoteDebateBean request) {
        model.submitDebateVote(request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.updateVoteCount(questId, request.getGroup1or2());
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    // Failure passes the status code along with the text, so the view receives
                    // both.
                    view.showVoteResult(status, des);
                }
            }
        });
    }

    /**
     * Uses the same first-banner rule: a null result or empty list gives showBanner with null,
     * otherwise only element 0 is shown.
     */
    public void loadBanner() {
        model.queryDebateBanners(new HttpCallback<ResultBannerListBean>() {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                if (view != null) {
                    if (result == null || RegexUtils.isListEmpty(result.getList())) {
                        view.showBanner(null);
                    } else {
                        view.showBanner(result.getList().get(0));
                    }
                }
            }
        });
    }

    public void loadDebates() {
        model.queryDebateBaseList(new HttpCallback<DebateBaseListBean>() {
            @Override
            public void onSuccess(DebateBaseListBean result) {
                // A missing result or list goes to showError instead of showDebateList, so an
                // attached view receives one of the two calls on success.
                if (view != null && result != null && result.getList() != null) {
                    view.showDebateList(result.getList());
                } else if (view != null) {
                    view.showError("");
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showError(des);
                }
            }
        });
    }

    /**
     * A null result or list makes no view call at all.
     */
    public void loadPushList() {
        model.queryDebatePushList(new HttpCallback<DebatePushListBean>() {
            @Override
            public void onSuccess(DebatePushListBean result) {
                if (view != null && result != null && result.getList() != null) {
                    view.showPushList(result.getList());
                }
            }
        });
    }
}
