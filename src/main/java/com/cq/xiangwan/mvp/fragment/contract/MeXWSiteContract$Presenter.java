package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * No extra methods; Presenter typed to MeXWSiteContract$View is the whole contract.
 */
public interface MeXWSiteContract$Presenter extends Presenter<MeXWSiteContract$View> {
}
