/*
 * On confirm, shows the host activity's loading state and asks its presenter to exit the group,
 * identified by the activity id and the loaded group detail's id.
 */
package com.cq.xiangwan.activity.team;

import com.app.main.framework.dialog.DialogUtils;
import com.cq.xiangwan.entity.crew.RequestAboutGroupBean;

class TeamAboutGroupRetryCallback extends DialogUtils.DialogCallback {

    final TeamPreviewActivity activity;

    TeamAboutGroupRetryCallback(TeamPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        activity.presenter.exitGroup(new RequestAboutGroupBean(activity.activityId, activity.groupDetail.getId()));

    }
}
