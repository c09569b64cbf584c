package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds nothing beyond Presenter, typed to MeCircleContract$View.
 */
public interface MeCircleContract$Presenter extends Presenter<MeCircleContract$View> {
}
