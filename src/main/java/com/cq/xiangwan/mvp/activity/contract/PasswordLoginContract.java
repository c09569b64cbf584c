/*
 * Pairs the password login View and Presenter with a data call of the same name,
 * loginWithPassword, which yields a UserInfoResultBean. The View receives either a UserBean on
 * success or an error message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.PasswordLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;

/**
 * Password login contract; the top-level method is the data API that PasswordLoginApi implements.
 */
public interface PasswordLoginContract {

    void loginWithPassword(PasswordLoginBean bean, HttpCallback<UserInfoResultBean> callback);

    interface View extends BaseView {
        void showPasswordLoginError(String errorMsg);

        void showPasswordLoginSuccess(UserBean data);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loginWithPassword(PasswordLoginBean bean);
    }
}
