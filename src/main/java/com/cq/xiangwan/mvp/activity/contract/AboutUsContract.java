/*
 * Pairs the about screen's view with a presenter that adds nothing to the framework Presenter. The
 * view receives either the version data or an error message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AppVersionBean;

/**
 * About-us screen contract: the version check's outcome.
 */
public interface AboutUsContract {

    interface View extends BaseView {
        void showAboutError(String message);

        void showAppVersion(AppVersionBean version);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
