/*
 * Declares the view and presenter pair for a crew-manager list screen. The presenter pushes pages
 * of ManagerCrewBean rows, plain-text messages and errors into the view.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.ManagerCrewBean;

import java.util.List;

public interface AddedCrewContract {

    /**
     * Callbacks the presenter drives; implementers must also satisfy everything BaseView declares.
     */
    interface View extends BaseView {
        /**
         * The list arrives with both flags in one call, and nothing here promises it is non-empty.
         */
        void showCrewList(boolean isRefresh, boolean isAll, List<ManagerCrewBean> list);

        /**
         * showMessage and showError both take a bare String, so only the view decides how each one
         * is shown.
         */
        void showMessage(String s);

        /**
         * Carries no data, so the view cannot tell from this call alone whether the load worked;
         * that comes from showCrewList or showError.
         */
        void finishRefresh();

        void showError(String s);
    }

    /**
     * Adds no methods; all presenter behaviour comes from Presenter, typed to this View.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
