/*
 * Loads a circle and a paged list of its members, and changes the user's relation to a member. The
 * presenter takes a circle id, a list request, or a crew id with a relation request. The view
 * receives the circle, list pages with append and has-more flags, and per-row updates addressed by
 * list position. Separate callbacks report load, crew and removal errors.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.user.UserCircleBean;

import java.util.List;

public interface CircleCrewListContract {

    interface View extends BaseView {
        void showCircleDetail(CircleBean result);

        void showCrewList(boolean isLoadMore, boolean hasMore, List<UserCircleBean> crewList);

        void showLoadError(String msg);

        /**
         * position indexes the list the view currently shows, and isFollow is the row's new follow
         * state.
         */
        void updateCrewState(int position, boolean isFollow);

        /**
         * position indexes the shown list, and isAdd tells whether a role was granted or taken
         * away.
         */
        void updateCrewRole(int position, boolean isAdd);

        void showCrewError(String msg);

        void showRemoveError(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadCrewList(RequestCircleCrewListBean vo);

        void updateRelation(int crewId, RequestRelationBean vo);

        void loadCircle(String circleId);
    }
}
