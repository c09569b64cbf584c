package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds no methods; Presenter typed to Want2PlayContract$View defines it.
 */
public interface Want2PlayContract$Presenter extends Presenter<Want2PlayContract$View> {
}
