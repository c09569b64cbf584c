package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body; the presenter contract is Presenter bound to MeContract$View.
 */
public interface MeContract$Presenter extends Presenter<MeContract$View> {
}
