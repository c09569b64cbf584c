package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Presenter side of the event site detail screen. It adds no members.
 */
public interface XWEventSiteDetailContract$Presenter
        extends Presenter<XWEventSiteDetailContract$View> {
}
