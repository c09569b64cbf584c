/*
 * Supplies the debate view with two independent loads from DebateModel: the debate list and a
 * single banner. The two calls share no state beyond the model and can be made in any order. Both
 * report failures through showError.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.model.fragment.DebateModel;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.debate.DebateListBean;
import com.cq.xiangwan.mvp.fragment.contract.DirectContract;

public class DirectPresenter extends BasePresenterImpl<DirectContract.View>
        implements DirectContract.Presenter {
    private DebateModel model;

    public DirectPresenter() {
        model = new DebateModel();
    }

    public void loadDebates() {
        model.getDebateList(new HttpCallback<DebateListBean>() {
            // Overrides onResult instead of onSuccess, so the list is read through getData() on
            // the raw HttpResult wrapper.
            @Override
            public void onResult(HttpResult<DebateListBean> entity) {
                if (view != null) {
                    view.showDebateList(entity.getData().getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }

    public void loadBanner() {
        model.getDebateBannerList(new HttpCallback<ResultBannerListBean>() {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                if (view != null) {
                    // Only the first banner of the list is shown. A null result or an empty list
                    // still calls showBanner with null, so the view is told there is none.
                    if (result != null && !RegexUtils.isListEmpty(result.getList())) {
                        view.showBanner(result.getList().get(0));
                    } else {
                        view.showBanner(null);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }
}
