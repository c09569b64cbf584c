/*
 * Pairs the set-password screen's View and Presenter with a top-level changePassword call that
 * reports back only a String. The Presenter's three calls take a PasswordBean or a
 * RequestThirdLoginBean. The View receives a UserBean after the password is set or verified, or an
 * error message otherwise.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserBean;

/**
 * Set-password screen contract; the top-level method is the data API that PasswordApi implements.
 */
public interface PasswordContract {

    void changePassword(PasswordBean bean, HttpCallback<String> callback);

    interface View extends BaseView {
        void showPasswordError(String errorMsg);

        void showSetPasswordSuccess(UserBean data);

        void showPasswordVerified(UserBean data);

        void showVerifyFailure(String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loginByPassword(PasswordBean bean);

        void loginByThirdParty(RequestThirdLoginBean bean);

        void bindThirdParty(RequestThirdLoginBean bean);
    }
}
