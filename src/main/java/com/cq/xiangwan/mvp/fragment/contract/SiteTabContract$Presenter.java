package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds nothing; Presenter bound to SiteTabContract$View defines it.
 */
public interface SiteTabContract$Presenter extends Presenter<SiteTabContract$View> {
}
