package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares nothing itself beyond Presenter for VoteContract$View.
 */
public interface VoteContract$Presenter extends Presenter<VoteContract$View> {
}
