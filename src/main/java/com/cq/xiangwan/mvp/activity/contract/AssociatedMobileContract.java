/*
 * The presenter adds no methods to the framework Presenter. The view hears back either an error
 * text or the server's integer result for the number check.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * Mobile-number check before an SMS step (bind after WeChat/QQ, or reset a password).
 */
public interface AssociatedMobileContract {

    interface View extends BaseView {
        void showMobileError(String msg);

        /**
         * @param type the server's code: 0 when the number is registered
         */
        void showBindResult(int type);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
