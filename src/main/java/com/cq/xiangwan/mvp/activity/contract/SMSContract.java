/*
 * SMS login and binding contract. The view hears about sending the code (an error or the countdown
 * start), checking the code, and the final login or bind with a user record. The presenter adds
 * nothing to the framework Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.login.UserBean;

public interface SMSContract {

    interface View extends BaseView {
        void showSmsError(String errorMsg);

        void showSmsCodeError(String errorMsg);

        void showCountdownStart();

        void showSmsLoginSuccess(UserBean userData);

        void showSmsBindSuccess(UserBean userBean);

        void showSmsFailure(String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
