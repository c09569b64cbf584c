package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body; only Presenter's methods apply, typed to this View.
 */
public interface PreViewContract$Presenter extends Presenter<PreViewContract$View> {
}
