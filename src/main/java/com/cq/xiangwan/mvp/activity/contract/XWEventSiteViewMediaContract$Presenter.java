package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the site media viewer. It declares no members of its own.
 */
public interface XWEventSiteViewMediaContract$Presenter
        extends Presenter<XWEventSiteViewMediaContract$View> {
}
