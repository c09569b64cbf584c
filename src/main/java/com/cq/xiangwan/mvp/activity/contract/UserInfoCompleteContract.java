/*
 * The avatar upload reports back separately from the final save, with one success and one error
 * callback each. The view therefore holds the uploaded avatar string until it submits. The
 * contract defines no presenter calls, so the requests themselves are made elsewhere.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

public interface UserInfoCompleteContract {

    /**
     * These are the screen callbacks for completing user info: the avatar upload outcome, then the
     * save outcome.
     */
    interface View extends BaseView {
        void showAvatarUploaded(String avatar);

        void showAvatarUploadError(String errorMsg);

        void showSubmitSuccess();

        void showSubmitError(String errorMsg);
    }

    /**
     * Presenter side of the user-info completion screen. It adds nothing beyond the framework
     * Presenter bound to this View.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
