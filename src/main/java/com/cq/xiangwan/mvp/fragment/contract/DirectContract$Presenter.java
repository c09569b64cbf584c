package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No extra methods; the presenter side is Presenter typed to DirectContract$View.
 */
public interface DirectContract$Presenter extends Presenter<DirectContract$View> {
}
