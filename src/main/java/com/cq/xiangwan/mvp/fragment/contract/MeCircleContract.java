/*
 * Declares the view and presenter pair for the user's own circles. Unlike most presenters in this
 * package, it names its own actions: loading, counting, removing and dismissing circles.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;

import java.util.List;

public interface MeCircleContract {

    interface View extends BaseView {
        /**
         * Takes only a list, without the refresh and completion flags that CircleContract uses.
         */
        void showActivityList(List<CircleActivityBean> list);

        void showError(String s);

        /**
         * Circle, follow and unread counts each arrive through their own method.
         */
        void updateCircleCount(int i);

        void showToast(String s);

        void showFollowCount(int i);

        void showUnreadCount(int unreadCount);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Pages with PaginationRequestVo, but the view's list method has no flags, so it cannot
         * tell a first page from a later one.
         */
        void loadMyCircles(PaginationRequestVo requestVo);

        void loadCircleCount();

        /**
         * Takes a row position and an id, so the row can be updated without searching for it.
         */
        void removeCircle(int position, String circleId);

        /**
         * Takes a circleCount rather than a position, unlike removeCircle; the interface does not
         * say how that number is used.
         */
        void dismissCircle(int circleCount, String circleId);
    }
}
