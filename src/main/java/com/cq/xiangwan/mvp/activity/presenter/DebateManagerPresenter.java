/*
 * Loads the debate list through DebateListApi and shows its entries. Failures go to the view as
 * text, and nothing is shown while no view is attached.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.DebateListApi;
import com.cq.xiangwan.entity.debate.DebateListBean;
import com.cq.xiangwan.mvp.activity.contract.DebateManagerContract;

public class DebateManagerPresenter extends BasePresenterImpl<DebateManagerContract.View> implements DebateManagerContract.Presenter {

    private DebateListApi model;

    public DebateManagerPresenter() {
        model = new DebateListApi();
    }

    @Override
    public void loadDebates() {
        model.getDebateList(new HttpCallback<DebateListBean>() {
            // This overrides onResult rather than onSuccess, so it receives the whole HttpResult
            // wrapper and unwraps getData().getList() itself.
            @Override
            public void onResult(HttpResult<DebateListBean> result) {
                if (view != null)
                    view.showDebates(result.getData().getList());
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showDebateError(desc);
            }
        });
    }
}
