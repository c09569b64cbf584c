/*
 * The presenter's only call uploads one video for a debate, tagged with a list position. The view
 * then gets per-item upload results by position, and overall outcomes for saving the list and for
 * deleting.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.imagepicker.entity.MediaData;

/**
 * Managing the videos of a debate: upload each new one, revoke removed ones, then save the order.
 */
public interface VideoManagerContract {

    interface View extends BaseView {
        void onVideoUploadSucceeded(int position, String url);

        /**
         * The position identifies which list item the failure belongs to.
         */
        void onVideoUploadFailed(int position, String msg);

        void onUploadSucceeded(String msg);

        void onUploadFailed(String msg);

        void onDeleteSucceeded(String msg);

        void onDeleteFailed(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * position is passed through so the result reaches the right list item. Each call handles
         * one video, so several uploads need several calls.
         */
        void fetchVideoUrl(int position, String debateId, MediaData videoData);
    }
}
