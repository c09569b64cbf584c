/*
 * MVP contract for an events list: a presenter typed to View pushes each loaded page of
 * XWEventBean through showEventList and reports failures through showError.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface UserXWEventContract {

    interface View extends BaseView {
        /**
         * A paged event list; showError is its only other callback.
         */
        void showEventList(boolean isRefresh, boolean isAll, List<XWEventBean> list);

        void showError(String s);
    }

    /**
     * Empty body; Presenter bound to this View is the whole contract.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
