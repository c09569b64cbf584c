/*
 * Opens a screen described by an IntentParamsBean found on the clipboard. routeClipboardIntent
 * reads the bean through ClipboardHelper. When there is one, routeTo picks a destination activity
 * from its numeric intent type, puts the id into a Bundle under a per-screen key, opens it, and
 * then clears the clipboard.
 */
package com.cq.xiangwan.support.util;

import android.os.Bundle;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteDetailActivity;
import com.cq.xiangwan.entity.common.IntentParamsBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;

public class IntentRouter {

    /**
     * Returns true only when a bean was read and routeTo finished without throwing. A null
     * activity, an empty clipboard or any exception gives false.
     */
    public static boolean routeClipboardIntent(BaseActivity activity) {
        if (activity != null) {
            try {
                IntentParamsBean intentParamsBean = ClipboardHelper.readIntentParams();
                if (intentParamsBean != null) {
                    Logger.logInfo("intentActivity == " + intentParamsBean.toString());
                    routeTo(activity, intentParamsBean);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static void routeTo(BaseActivity activity, IntentParamsBean intentActivity) {
        Bundle bundle = new Bundle();
        Logger.logInfo("intentActivity == " + intentActivity.toString());
        // The caller's loading indicator is hidden before a new screen opens.
        activity.hideLoading();
        // Type 0 opens an event, 1 an event site, 3 a team preview, 2 a user and 4 a circle. Any
        // other value opens nothing, but the clipboard is still cleared.
        switch (intentActivity.getIntentType()) {
            case 0:
                bundle.putString("ACTIVITY_ID", intentActivity.getId());
                activity.openActivityWithBundle(XWEventDetailActivity.class, bundle);
                break;
            case 1:
                bundle.putBoolean("NO_OPEN_REVIEW", true);
                bundle.putString("XWEVENT_SITE_ID", intentActivity.getId());
                activity.openActivityWithBundle(XWEventSiteDetailActivity.class, bundle);
                break;
            // Type 3 reuses the ACTIVITY_ID key from type 0 but targets TeamPreviewActivity.
            case 3:
                bundle.putString("ACTIVITY_ID", intentActivity.getId());
                activity.openActivityWithBundle(TeamPreviewActivity.class, bundle);
                break;
            case 2:
                UserBean currentUserBean = CacheManager.getInstance().getCurrentUser();
                // If the id equals the current user's id from CacheManager, MainActivity opens
                // with HOME_PAGE 3 instead of a profile. For example, with current user u1,
                // clipboard id u1 goes to MainActivity and u2 goes to UserHomeActivity.
                if (currentUserBean != null && currentUserBean.getId().equals(intentActivity.getId())) {
                    bundle.putInt("HOME_PAGE", 3);
                    activity.openActivityWithBundle(MainActivity.class, bundle);
                } else {
                    bundle.putString("USER_ID", intentActivity.getId());
                    activity.openActivityWithBundle(UserHomeActivity.class, bundle);
                }
                break;
            case 4:
                bundle.putString("KEY_ID", intentActivity.getId());
                activity.openActivityWithBundle(CircleHomeActivity.class, bundle);
                break;
        }
        // Runs after the switch for every type, including unknown ones, so one clip leads to at
        // most one route.
        ClipboardHelper.clearClipboard();
    }
}
