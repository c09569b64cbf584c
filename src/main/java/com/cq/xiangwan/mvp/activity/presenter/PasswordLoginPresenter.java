/*
 * Logs in with a password through PasswordLoginApi. On success it passes the user object from the
 * result to the view, and on failure it passes the error message. Each callback skips the view
 * when it is null.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.PasswordLoginApi;
import com.cq.xiangwan.entity.login.PasswordLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordLoginContract;

public class PasswordLoginPresenter extends BasePresenterImpl<PasswordLoginContract.View> implements PasswordLoginContract.Presenter {
    private PasswordLoginApi passwordLoginApi = new PasswordLoginApi();

    @Override
    public void loginWithPassword(PasswordLoginBean bean) {
        passwordLoginApi.loginWithPassword(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    // Only the user part of UserInfoResultBean reaches the view, and the rest of
                    // the result is dropped here.
                    view.showPasswordLoginSuccess(result.getUser());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showPasswordLoginError(message);
                }
            }
        });
    }
}
