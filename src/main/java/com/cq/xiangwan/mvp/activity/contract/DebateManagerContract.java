/*
 * The presenter loads debates with no arguments. The view receives the whole list at once or an
 * error message, and no paging is involved.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.debate.DebateBaseBean;

import java.util.List;

/**
 * Debate manager screen: the list of debates the user can manage videos for.
 */
public interface DebateManagerContract {

    interface View extends BaseView {
        void showDebates(List<DebateBaseBean> debates);

        void showDebateError(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadDebates();
    }
}
