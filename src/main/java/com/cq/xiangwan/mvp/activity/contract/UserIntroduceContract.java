/*
 * The presenter adds nothing to the framework Presenter. No updated text comes back, so the view
 * keeps what it sent.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * The introduction screen gets only the save outcome: success or an error message.
 */
public interface UserIntroduceContract {

    interface View extends BaseView {
        void showIntroduceUpdated();

        void showIntroduceError(String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
