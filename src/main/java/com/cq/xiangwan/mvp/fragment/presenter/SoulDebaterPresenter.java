/*
 * Runs the debate-voting screen's four network requests through one DebateVoteApi and passes each
 * reply to the attached view. Each public method starts one asynchronous request and returns at
 * once. Its anonymous HttpCallback later checks that view is not null before calling it. The
 * methods share only the model and the view, and need no particular call order.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.model.fragment.DebateVoteApi;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebaterListBean;
import com.cq.xiangwan.entity.debate.VoteBean;
import com.cq.xiangwan.mvp.fragment.contract.SoulDebaterContract;

public class SoulDebaterPresenter extends BasePresenterImpl<SoulDebaterContract.View> implements SoulDebaterContract.Presenter {

    private DebateVoteApi model = new DebateVoteApi();

    /**
     * Submits the ballot and reports back only as text: the reply's message goes to showWarning
     * and a failure's text to showError. Nothing else on the view is refreshed here.
     */
    public void vote(VoteBean bean) {
        model.submitVote(bean, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                super.onResult(result);
                if (view != null) {
                    view.showWarning(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (view != null) {
                    view.showError(errorMsg);
                }
            }
        });
    }

    /**
     * The reply's String data goes unparsed to onDebaterSelected, and failures surface as a toast
     * rather than an error.
     */
    public void loadData() {
        model.queryVoteInfo(new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                super.onResult(result);
                if (view != null) {
                    view.onDebaterSelected(result.getData());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (view != null) {
                    view.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Shows at most one banner, the first in the list. A null result or empty list still calls
     * showBanner with null, so the view gets a call either way.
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

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showMessage(des);
                }
            }
        });
    }

    /**
     * Both result and its data are null-checked before getList, so a reply without data makes no
     * view call instead of throwing.
     */
    public void loadDebaters() {
        model.queryDebaters(new HttpCallback<DebaterListBean>() {
            @Override
            public void onResult(HttpResult<DebaterListBean> result) {
                super.onResult(result);
                if (view != null && result != null && result.getData() != null) {
                    view.showDebaterList(result.getData().getList());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showTip(errorMsg);
                }
            }
        });
    }
}
