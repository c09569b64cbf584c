/*
 * Uploads several cover pictures one by one. The view hears once that uploads start, then gets one
 * result per picture by index, plus a general error callback. The presenter adds nothing to the
 * framework Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * Uploading the cover pictures of the user's home page.
 */
public interface UploadCoverContract {

    interface View extends BaseView {
        void showUploadStart();

        void showCoverUploadError(String msg);

        /**
         * index is the picture's place in the cover list, so results that arrive out of order
         * still land in the right slot.
         */
        void showUploadSuccess(int index, String url);

        void showUploadFailure(int index, String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
