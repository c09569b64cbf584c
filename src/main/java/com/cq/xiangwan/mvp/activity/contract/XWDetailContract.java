/*
 * Event detail screen. The presenter loads, cancels and joins by event id, and updates a relation.
 * The view gets the loaded event, the enter result, the join-circle result and the relation
 * result. Each comes with its own failure callback.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public interface XWDetailContract {

    /**
     * These are the detail screen callbacks. Join and relation failures are reported separately
     * from the load failure.
     */
    interface View extends BaseView {
        void onEventDetailLoaded(XWEventBean event);

        void onEventDetailFailed(String message);

        void onEnterEventSuccess();

        void onEnterEventFailed(String message);

        void onJoinCircleSuccess(JoinCircleResult circleResult);

        void onJoinCircleFailed(String error);

        /**
         * isSuccess is reported next to a separate failure callback. The view must handle both a
         * false result and an error text.
         */
        void onRelationUpdated(boolean isSuccess);

        void onRelationUpdateFailed(String error);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * No callback in View is named for cancelling. Its outcome has to come through one of the
         * other callbacks.
         */
        void cancelEvent(String eventId);

        void loadEventDetail(String eventId);

        void joinCircle(String eventId);

        void updateRelation(RequestRelationBean requestRelation);
    }
}
