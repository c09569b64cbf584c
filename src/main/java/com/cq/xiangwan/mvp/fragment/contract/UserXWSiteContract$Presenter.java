package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No extra methods; the presenter side is Presenter for UserXWSiteContract$View.
 */
public interface UserXWSiteContract$Presenter extends Presenter<UserXWSiteContract$View> {
}
