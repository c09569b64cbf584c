package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds no methods of its own beyond Presenter for this View.
 */
public interface CircleCrewVerifyContract$Presenter extends Presenter<CircleCrewVerifyContract$View> {
}
