package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * The introduction screen gets only the save outcome: success or an error message.
 */
public interface UserIntroduceContract$View extends BaseView {
    void showSaveSuccess();

    void showSaveError(String errorMsg);
}
