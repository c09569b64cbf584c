/*
 * Confirming the dialog shows the loading indicator on the owning CircleManageActivity and asks
 * its presenter to send a notification for the current circle. It does nothing when no circle is
 * loaded.
 */
package com.cq.xiangwan.activity.circle;

import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;

class CircleNotificationDialogListener extends DialogUtils.DialogCallback {
    final CircleManageActivity activity;

    CircleNotificationDialogListener(CircleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Without a loaded circle there is no id to send, so confirming the dialog does nothing
        // and no loading indicator is shown.
        if (activity.circle != null) {
            activity.showLoading();
            activity.presenter.sendNotification(
                    CircleNotificationBean.getCircleNotificationBean(activity.circle.getId(), null));
        }
    }
}
