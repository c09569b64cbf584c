/*
 * Declares the view and presenter pair for the "me" screen: profile display, text channels and
 * opening circle creation.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.login.UserBean;

/**
 * The "me" tab contract.
 */
public interface MeContract {

    interface View extends BaseView {

        /**
         * Takes the whole UserBean in one call.
         */
        void showUserInfo(UserBean userBean);

        void showError(String s);

        void showToast(String s);

        /**
         * Declared here, so every implementer must supply it alongside whatever BaseView requires.
         */
        void openCircleCreate();

        void showWarning(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Takes a file path as a String; what is read from it is not defined here.
         */
        void loadProfileText(String filePath);

        /**
         * Takes no arguments, so the check applies only to the current user.
         */
        void checkCircleVerify();

        /**
         * Like checkCircleVerify, this takes no id and works on the current user only.
         */
        void loadUserProfile();
    }
}
