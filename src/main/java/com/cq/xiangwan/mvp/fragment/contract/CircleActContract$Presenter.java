package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares nothing itself; the contract is Presenter bound to CircleActContract$View.
 */
public interface CircleActContract$Presenter extends Presenter<CircleActContract$View> {
}
