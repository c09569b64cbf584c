package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares nothing beyond Presenter, bound to EffectContract$View.
 */
public interface EffectContract$Presenter extends Presenter<EffectContract$View> {
}
