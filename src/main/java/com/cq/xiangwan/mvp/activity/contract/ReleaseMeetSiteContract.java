/*
 * The presenter loads a paged list of events with a PaginationRequestVo. The view receives each
 * page with append and last-page flags, or an error.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

/**
 * Picking the event a site log is released for.
 */
public interface ReleaseMeetSiteContract {

    interface View extends BaseView {
        void showSiteError(String response);

        /**
         * loadMore tells the view to append rather than replace. isLastPage tells it to stop
         * asking for more pages.
         */
        void showSiteList(boolean loadMore, boolean isLastPage, List<XWEventBean> list);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadActivityList(PaginationRequestVo request);
    }
}
