/*
 * Submits a password reset through PasswordApi and tells the view whether it succeeded. Failures
 * carry the error text, and replies are dropped while the view is null.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.PasswordApi;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.mvp.activity.contract.ForgotPasswordContract;

public class ForgotPasswordPresenter extends BasePresenterImpl<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

    private PasswordApi model;

    public ForgotPasswordPresenter() {
        model = new PasswordApi();
    }

    @Override
    public void resetPassword(PasswordBean vo) {
        // The request bean is sent as given, and the String reply is ignored.
        model.changePassword(vo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null)
                    view.showResetSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showResetError(desc);
            }
        });
    }
}
