package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds no methods; behaviour comes entirely from Presenter for FriendsContract$View.
 */
public interface FriendsContract$Presenter extends Presenter<FriendsContract$View> {
}
