/*
 * Loads the detail of one verification request by id through CircleVerifyQueryApi. It passes the
 * returned CircleVerifyBean, or the error text, to the view while one is attached.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleVerifyQueryApi;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyStateContract;

public class CircleVerifyStatePresenter extends BasePresenterImpl<CircleVerifyStateContract.View> implements CircleVerifyStateContract.Presenter {

    private CircleVerifyQueryApi model;

    public CircleVerifyStatePresenter() {
        model = new CircleVerifyQueryApi();
    }

    @Override
    public void loadVerifyState(String verifyId) {
        // verifyId is passed through unchanged, and the result reaches the view without being
        // inspected.
        model.getVerifyDetail(verifyId, new HttpCallback<CircleVerifyBean>() {
            @Override
            public void onSuccess(CircleVerifyBean result) {
                if (view != null)
                    view.showVerifyState(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showStateError(desc);
            }
        });
    }
}
