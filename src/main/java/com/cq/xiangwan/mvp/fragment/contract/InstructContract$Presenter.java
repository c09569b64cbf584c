package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares nothing itself; Presenter typed to InstructContract$View is the whole contract.
 */
public interface InstructContract$Presenter extends Presenter<InstructContract$View> {
}
