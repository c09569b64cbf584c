/*
 * On confirm, shows the host activity's loading state and asks its presenter to quit the activity,
 * identified only by the host's activity id.
 */
package com.cq.xiangwan.activity.team;

import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.entity.common.RequestActivityIdBean;

class TeamActivityIdCallback extends DialogUtils.DialogCallback {

    final TeamPreviewActivity activity;

    TeamActivityIdCallback(TeamPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        activity.presenter.quitActivity(new RequestActivityIdBean(activity.activityId));
    }
}
