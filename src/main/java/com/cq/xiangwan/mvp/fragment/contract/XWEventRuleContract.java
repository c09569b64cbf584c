/*
 * MVP contract of a paged crew list: the presenter pushes pages of CrewBean to the View through
 * showCrewList and failures through showError.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.CrewBean;

import java.util.List;

public interface XWEventRuleContract {

    interface View extends BaseView {
        /**
         * A paged crew list; showError is the only other callback.
         */
        void showCrewList(boolean isRefresh, boolean isAll, List<CrewBean> list);

        void showError(String s);
    }

    /**
     * Empty body; only Presenter's methods apply to this View.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
