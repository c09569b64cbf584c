/*
 * The presenter sends a new nickname. The view gets a bare success signal or an error message, and
 * no updated user data.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * Nickname editing screen contract.
 */
public interface ModifyUsernameContract {

    interface View extends BaseView {
        void showUsernameSuccess();

        void showUsernameError(String error);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void updateName(String nickname);
    }
}
