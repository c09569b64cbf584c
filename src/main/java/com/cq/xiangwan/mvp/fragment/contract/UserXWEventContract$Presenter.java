package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Empty body; Presenter bound to this View is the whole contract.
 */
public interface UserXWEventContract$Presenter extends Presenter<UserXWEventContract$View> {
}
