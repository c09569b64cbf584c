/*
 * The presenter resets a password from one PasswordBean. The view gets either a bare success
 * signal or an error message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.login.PasswordBean;

public interface ForgotPasswordContract {

    interface View extends BaseView {
        void showResetError(String msg);

        void showResetSuccess();
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void resetPassword(PasswordBean vo);
    }
}
