package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the XW detail screen. It declares no members of its own.
 */
public interface XWDetailContract$Presenter
        extends Presenter<XWDetailContract$View> {
}
