package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * Each failing operation reports through its own callback, so the screen can react per operation.
 */
public interface VideoManagerContract$View extends BaseView {
    void showListError(String errorMsg);

    void showDeleteError(String errorMsg);

    void showUpdateError(String errorMsg);

    /**
     * The position identifies which list item the failure belongs to.
     */
    void showVideoError(int position, String errorMsg);

    void showCoverError(String errorMsg);

    void showVideoDeleted(int id, String errorMsg);
}
