package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares nothing itself; the contract is Presenter for RuleContract$View.
 */
public interface RuleContract$Presenter extends Presenter<RuleContract$View> {
}
