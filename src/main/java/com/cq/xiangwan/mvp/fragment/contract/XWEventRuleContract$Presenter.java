package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body; only Presenter's methods apply to this View.
 */
public interface XWEventRuleContract$Presenter extends Presenter<XWEventRuleContract$View> {
}
