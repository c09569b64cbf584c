/*
 * Sends SMS login, SMS code requests and third-party login or binding through one LoginApi, and
 * passes each asynchronous result to the attached SMSContract.View. Each public method starts a
 * single request with an anonymous HttpCallback. Each callback checks the view for null before
 * using it, so a result that arrives with no view is dropped. No call order is required between
 * the methods, and they share no state beyond the model.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.LoginApi;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.SMSLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.SMSContract;

public class SMSPresenter extends BasePresenterImpl<SMSContract.View> implements SMSContract.Presenter {

    /**
     * Created once in the constructor and shared by all four requests; never reassigned.
     */
    private LoginApi model;

    public SMSPresenter() {
        model = new LoginApi();
    }

    public void smsLogin(SMSLoginBean bean) {
        model.smsLogin(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean bean) {
                if (view != null) {
                    // A successful response with no body, or a body with no user, goes to the
                    // error path with the generic network error string, so showSmsBindSuccess only
                    // receives a non-null user.
                    if (bean == null || bean.getUser() == null) {
                        view.showSmsCodeError(AppUtils.getString(R.string.network_error));
                    } else {
                        view.showSmsBindSuccess(bean.getUser());
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    // The server's error text is shown as given; the numeric code is ignored here
                    // and in every other callback of this class.
                    view.showSmsCodeError(errorStr);
                }
            }
        });
    }

    public void smsBind(SMSLoginBean bean) {
        // The returned string is not used; success only starts the countdown on the view.
        model.requestSmsCode(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showCountdownStart();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showSmsError(errorStr);
                }
            }
        });
    }

    /**
     * Third-party login and bind report through the same view methods, showSmsLoginSuccess and
     * showSmsFailure, so the view gets the same calls for either request.
     */
    public void thirdLogin(RequestThirdLoginBean bean) {
        model.thirdPartyLogin(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean bean) {
                if (view != null) {
                    view.showSmsLoginSuccess(bean.getUser());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showSmsFailure(errorStr);
                }
            }
        });
    }

    public void thirdBind(RequestThirdLoginBean bean) {
        model.thirdPartyBind(bean, new HttpCallback<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean bean) {
                if (view != null) {
                    view.showSmsLoginSuccess(bean.getUser());
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showSmsFailure(errorStr);
                }
            }
        });
    }
}
