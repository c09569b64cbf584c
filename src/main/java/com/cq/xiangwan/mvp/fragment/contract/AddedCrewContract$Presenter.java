package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds no methods; all presenter behaviour comes from Presenter, typed to this View.
 */
public interface AddedCrewContract$Presenter extends Presenter<AddedCrewContract$View> {
}
