/*
 * Team preview screen. The view is told about loading state, the event, the group detail, the crew
 * list and the member count. Each group action has its own error callback: join, notice, transfer,
 * kick, invite, dismiss, mute and leave. That lets a failure name the action that went wrong. The
 * presenter adds nothing to the framework Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.GroupDetailBean;
import com.cq.xiangwan.entity.crew.TeamCrewBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface TeamPreviewContract {

    interface View extends BaseView {
        void showJoinGroupError(String errMsg);

        void showNoticeError(String errMsg);

        void showTransferError(String msg);

        void showKickError(String msg);

        void showInviteError(String errMsg);

        void showMemberCount(int count);

        /**
         * Paired with hideGroupLoading. The view must hide whatever this shows once a result or an
         * error arrives.
         */
        void showPreviewLoading();

        void showDismissError(String msg);

        void showMuteError(String msg);

        /**
         * Signals the end of a refresh with no data attached, kept separate from the callbacks
         * that carry content.
         */
        void showRefreshDone();

        void showEventDetail(XWEventBean eventBean);

        void showGroupCrew(List<TeamCrewBean> crewList);

        void showPreviewEmpty();

        void showEventUpdate(XWEventBean updatedEvent);

        void showLeaveError(String errMsg);

        void hideGroupLoading();

        void showGroupDetail(GroupDetailBean groupDetailBean);

        /** The crew list could not be loaded. */
        void showPreviewError(String errMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
