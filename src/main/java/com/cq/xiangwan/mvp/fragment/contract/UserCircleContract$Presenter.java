package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds nothing beyond Presenter, typed to UserCircleContract$View.
 */
public interface UserCircleContract$Presenter extends Presenter<UserCircleContract$View> {
}
