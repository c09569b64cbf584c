/*
 * The view's callbacks cover the binding outcome: an error, a step count, or success with the user
 * record. A separate callback reports a login error. The presenter adds nothing to the framework
 * Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.login.UserBean;

/**
 * Third-party account binding screen contract.
 */
public interface BindLoginThirdContract {

    interface View extends BaseView {
        void showBindError(String message);

        void showBindStep(int bindCount);

        void showLoginError(String message);

        void showBindSuccess(UserBean bean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
