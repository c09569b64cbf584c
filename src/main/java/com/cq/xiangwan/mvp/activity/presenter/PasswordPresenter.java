/*
 * Routes three login-related requests through one LoginModel: password login, third-party login
 * and third-party binding. Each successful response is unwrapped to its user before it reaches the
 * view. The two third-party calls share the same view methods, so the view cannot tell from the
 * callback which of them completed.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.LoginModel;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordContract;

public class PasswordPresenter extends BasePresenterImpl<PasswordContract.View> implements PasswordContract.Presenter {
    private LoginModel loginModel = new LoginModel();

    @Override
    public void loginByPassword(PasswordBean bean) {
        loginModel.loginByPassword(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    // Password login has its own success and error view methods, separate from the
                    // pair the third-party calls use.
                    view.showPasswordVerified(result.getUser());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showPasswordError(message);
                }
            }
        });
    }

    @Override
    public void loginByThirdParty(RequestThirdLoginBean bean) {
        loginModel.loginByThirdParty(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    // Same success and error handling as bindThirdParty below, so changing one
                    // without the other splits their behaviour.
                    view.showSetPasswordSuccess(result.getUser());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showVerifyFailure(message);
                }
            }
        });
    }

    @Override
    public void bindThirdParty(RequestThirdLoginBean bean) {
        loginModel.bindThirdParty(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    // Reports through showSetPasswordSuccess and showVerifyFailure, just as
                    // loginByThirdParty does.
                    view.showSetPasswordSuccess(result.getUser());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showVerifyFailure(message);
                }
            }
        });
    }
}
