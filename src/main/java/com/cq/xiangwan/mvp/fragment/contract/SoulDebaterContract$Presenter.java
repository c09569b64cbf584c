package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body, leaving only Presenter's methods for this View.
 */
public interface SoulDebaterContract$Presenter extends Presenter<SoulDebaterContract$View> {
}
