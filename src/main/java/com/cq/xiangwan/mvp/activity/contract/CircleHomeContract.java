/*
 * Drives a circle's home page. The presenter loads the circle, a member list and a list of
 * activities, and lets the user join or leave by circle id. The view gets the circle, the members,
 * the events with a flag for more pages, and a separate empty state. Join results and errors are
 * reported apart from member, follow and home errors, so each failure can be shown where it
 * belongs.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.user.UserCircleBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface CircleHomeContract {

    interface View extends BaseView {
        void showMembersError(String error);

        void showFollowError(String error);

        void showJoinError(String error);

        void showJoinResult(JoinCircleResult result);

        /**
         * A separate callback from showHomeEvents, so the view can tell an empty circle apart from
         * a page that happens to hold no items.
         */
        void showEmptyState();

        void showHomeMembers(List<UserCircleBean> homeCrewMembers);

        /**
         * more tells the view whether further pages of events exist.
         */
        void showHomeEvents(boolean more, List<XWEventBean> activities);

        void showHomeError(String error);

        void showCircleHome(CircleBean circleBean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadCrewList(RequestCircleCrewListBean vo);

        void loadCircle(String circleId);

        /**
         * Leaving and joining both take only the circle id. Failures on either side reach the view
         * through showFollowError or showJoinError.
         */
        void leaveCircle(String circleId);

        void joinCircle(String circleId);

        void loadActivities(RequestCircleActBean vo);
    }
}
