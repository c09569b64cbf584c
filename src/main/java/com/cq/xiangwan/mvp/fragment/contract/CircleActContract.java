/*
 * Declares the view and presenter pair for a screen of XWEventBean events. The presenter feeds it
 * paged lists, a separate total count and several kinds of text.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface CircleActContract {

    /**
     * Errors, toasts and notices each have their own method, so implementers handle them separately.
     */
    interface View extends BaseView {
        /**
         * Both flags come with every page, so the view decides from them alone whether to replace
         * its rows or append to them.
         */
        void showEventList(boolean isRefresh, boolean isAll, List<XWEventBean> list);

        /**
         * Nothing here ties this count to the size of any list passed to showEventList.
         */
        void showTotalCount(int i);

        void showError(String s);

        void showToast(String s);

        /**
         * Takes no arguments, so it cannot say whether the load that ended succeeded.
         */
        void finishLoading();

        void showNotice(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
