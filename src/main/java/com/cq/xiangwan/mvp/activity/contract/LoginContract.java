/*
 * Couples the login screen's Presenter and View with the top-level data calls for SMS login, SMS
 * code requests and third-party login or binding. Logins and binds yield a UserInfoResultBean,
 * while the code request yields only a String. The View gets an int code with the message for
 * login failures and code errors, a UserBean on success or when user info arrives, and a bare code
 * for the login state.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.SMSLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;

/**
 * Login screen contract; the top-level methods are the data API that LoginApi implements.
 */
public interface LoginContract {

    void smsLogin(SMSLoginBean loginBean, HttpCallback<UserInfoResultBean> callback);

    void requestSmsCode(SMSLoginBean loginBean, HttpCallback<String> callback);

    void thirdPartyLogin(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback);

    void thirdPartyBind(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback);

    interface View extends BaseView {
        void showLoginFailure(int code, String errorMsg);

        void showLoginSuccess(UserBean data);

        void showUserInfo(UserBean data);

        void showLoginState(int code);

        void showLoginCodeError(int code, String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * The platform is passed as a String.
         */
        void checkLoginCode(String platform);

        void loginWithThirdParty(RequestThirdLoginBean vo);

        void bindThirdParty(RequestThirdLoginBean vo);
    }
}
