package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No methods beyond Presenter bound to XWEventSiteContract$View.
 */
public interface XWEventSiteContract$Presenter extends Presenter<XWEventSiteContract$View> {
}
