package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body; only what Presenter declares applies, typed to CircleContract$View.
 */
public interface CircleContract$Presenter extends Presenter<CircleContract$View> {
}
