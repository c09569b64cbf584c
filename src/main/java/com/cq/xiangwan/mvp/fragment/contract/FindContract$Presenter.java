package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body, so implementers only owe what Presenter declares for this View.
 */
public interface FindContract$Presenter extends Presenter<FindContract$View> {
}
