package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the user-info completion screen. It adds nothing beyond the framework
 * Presenter bound to this View.
 */
public interface UserInfoCompleteContract$Presenter
        extends Presenter<UserInfoCompleteContract$View> {
}
