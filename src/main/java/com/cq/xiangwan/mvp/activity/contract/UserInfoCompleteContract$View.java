package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;

/**
 * These are the screen callbacks for completing user info: field-level errors for name and intro,
 * then the save outcome.
 */
public interface UserInfoCompleteContract$View extends BaseView {
    void showNameError(String nickName);

    void showIntroError(String content);

    void showSaveSuccess();

    void showSaveError(String errorMsg);
}
