package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the video manager screen. It declares no members beyond the framework
 * Presenter.
 */
public interface VideoManagerContract$Presenter
        extends Presenter<VideoManagerContract$View> {
}
