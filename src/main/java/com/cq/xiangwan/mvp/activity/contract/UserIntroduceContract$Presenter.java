package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the user-introduction screen. It declares no members of its own.
 */
public interface UserIntroduceContract$Presenter
        extends Presenter<UserIntroduceContract$View> {
}
