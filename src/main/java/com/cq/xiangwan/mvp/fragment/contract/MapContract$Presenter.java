package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No methods of its own; Presenter bound to MapContract$View defines it.
 */
public interface MapContract$Presenter extends Presenter<MapContract$View> {
}
