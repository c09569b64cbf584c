/*
 * Manages the members of a circle. The presenter loads pages of members and changes or removes one
 * member by crew id, both with the same request type. The view receives pages with append and
 * last-page flags, a row's new status by position, and a pending count. Separate callbacks report
 * list, operation and quit errors.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.user.UserCircleBean;

import java.util.List;

public interface CircleCrewManageContract {

    interface View extends BaseView {
        void showManageError(String msg);

        /**
         * position addresses a row of the shown list, and status is that row's new numeric state.
         */
        void showCrewStatus(int position, int status);

        void showManageCrewList(boolean isLoadMore, boolean isLastPage, List<UserCircleBean> list);

        void showOperateError(String msg);

        void showPendingCount(int count);

        void showQuitError(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadCrewList(RequestCircleCrewListBean vo);

        void updateCrewRole(int crewId, RequestCircleCrewRoleBean vo);

        /**
         * Takes the same request type as updateCrewRole. Only the crew id and the contents of vo
         * tell the two requests apart.
         */
        void removeCrew(int crewId, RequestCircleCrewRoleBean vo);
    }
}
