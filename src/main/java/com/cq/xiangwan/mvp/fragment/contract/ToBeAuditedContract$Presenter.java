package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Declares no methods of its own beyond Presenter for this View.
 */
public interface ToBeAuditedContract$Presenter extends Presenter<ToBeAuditedContract$View> {
}
