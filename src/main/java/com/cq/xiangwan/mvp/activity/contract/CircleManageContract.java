/*
 * Circle management screen. The presenter loads a circle by id and sends a notification to it. The
 * view gets the circle, a bare success signal, or an update error.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;

public interface CircleManageContract {

    interface View extends BaseView {
        void showUpdateError(String error);

        void showManageSuccess();

        void showManageCircle(CircleBean circle);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void sendNotification(CircleNotificationBean vo);

        void loadCircle(String circleId);
    }
}
