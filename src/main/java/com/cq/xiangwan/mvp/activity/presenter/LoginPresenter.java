/*
 * Handles third-party login through ThirdLoginApi2. It checks a platform's login code, logs a user
 * in with third-party credentials, and binds a third-party account. All three methods share the
 * API instance, and every callback acts only while view is non-null. The two credential methods
 * keep the numeric error code as well as its text.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.ThirdLoginApi2;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.LoginContract;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    private ThirdLoginApi2 model;

    public LoginPresenter() {
        model = new ThirdLoginApi2();
    }

    @Override
    public void checkLoginCode(String platform) {
        // Only onResult is overridden, so the view receives the response code from the HttpResult.
        // The returned string itself is not used.
        model.getAuthUrl(platform, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                if (view != null)
                    view.showLoginState(result.getCode());
            }
        });
    }

    @Override
    public void loginWithThirdParty(RequestThirdLoginBean vo) {
        // The request goes through bindThirdLogin. On success only the user part of
        // UserInfoResultBean reaches the view, and failures pass both code and desc so the view
        // can branch on the code.
        model.bindThirdLogin(vo, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    view.showLoginSuccess(result.getUser());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.showLoginFailure(code, desc);
                }
            }
        });
    }

    @Override
    public void bindThirdParty(RequestThirdLoginBean vo) {
        // The request goes through thirdLogin. As with login, only result.getUser() is shown, and
        // errors keep their numeric code.
        model.thirdLogin(vo, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean result) {
                if (view != null) {
                    view.showUserInfo(result.getUser());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.showLoginCodeError(code, desc);
                }
            }
        });
    }
}
