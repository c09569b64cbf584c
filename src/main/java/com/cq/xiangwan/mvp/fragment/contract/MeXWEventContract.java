/*
 * Declares the view and presenter pair for the user's own events. The presenter loads pages and
 * acts on single events, and the view gets lists, counts and four text channels.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface MeXWEventContract {

    interface View extends BaseView {
        /**
         * Paged event list; totals come separately through showEventCount and showStatusCount.
         */
        void showEventList(boolean isRefresh, boolean isAll, List<XWEventBean> list);

        /**
         * Nothing here ties this count to the length of the list passed to showEventList.
         */
        void showEventCount(int eventCount);

        void showToast(String s);

        void showNotice(String s);

        void showError(String s);

        /**
         * Takes no arguments, so it cannot say whether the load that ended succeeded.
         */
        void finishLoading();

        void showStatusCount(int eventStatusCount);

        void showWarning(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Pages with RequestMyActivitysBean, the same request type used by
         * EventSiteReviewContract.
         */
        void loadMyActivities(RequestMyActivitysBean requestVo);

        /**
         * Cancel and join take the row position along with the id, so the presenter can report
         * back to that row.
         */
        void cancelActivity(int position, String eventId);

        void joinActivity(int position, String eventId);

        /**
         * Takes no position, unlike cancel and join, so the signature gives the presenter no row
         * to report back to.
         */
        void quitActivity(String eventId);
    }
}
