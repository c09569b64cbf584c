/*
 * The view separates a failure to load the circle info from a failure to save it. The presenter
 * adds nothing beyond the framework Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleBean;

public interface CircleBaseInfoContract {

    interface View extends BaseView {
        void showInfoError(String msg);

        void showSaveError(String msg);

        void showCircleInfo(CircleBean bean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
