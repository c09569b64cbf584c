/*
 * Declares the view and presenter pair for a list of crew entries waiting for review.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.ManagerCrewBean;

import java.util.List;

public interface ToBeAuditedContract {

    /**
     * A paged audit list plus an explicit loading-state setter.
     */
    interface View extends BaseView {
        /**
         * Uses ManagerCrewBean, the same row type as AddedCrewContract.
         */
        void showAuditList(boolean isRefresh, boolean isAll, List<ManagerCrewBean> list);

        /**
         * Takes the same refresh flag that showAuditList receives, so both calls must agree on its
         * value.
         */
        void setLoadingState(boolean isRefresh);

        /**
         * Toast and error are the only text channels.
         */
        void showToast(String s);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
