package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No methods of its own beyond Presenter typed to SceneContract$View.
 */
public interface SceneContract$Presenter extends Presenter<SceneContract$View> {
}
