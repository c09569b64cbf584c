/*
 * Carries five on/off privacy and notification settings as one value object, built with all flags
 * at once and changed one at a time through void setters.
 */
package com.cq.xiangwan.entity.setting;

import com.app.main.framework.entity.BaseEntity;

public class PrivateAndSafeBean extends BaseEntity {

    private boolean activityChangeNotify;
    private boolean activityNotify;
    private boolean friendActivityNotify;
    private boolean groupNotify;
    private boolean showActivityAtHome;

    /**
     * Arguments must come in field order: activity change, activity, friend activity, group, then
     * show-at-home. All five are booleans, so swapping two still compiles and sets the wrong
     * setting.
     */
    public PrivateAndSafeBean(boolean activityChangeNotify, boolean activityNotify, boolean friendActivityNotify, boolean groupNotify, boolean showActivityAtHome) {
        this.activityChangeNotify = activityChangeNotify;
        this.activityNotify = activityNotify;
        this.friendActivityNotify = friendActivityNotify;
        this.groupNotify = groupNotify;
        this.showActivityAtHome = showActivityAtHome;
    }

    public boolean isActivityChangeNotify() {
        return activityChangeNotify;
    }

    public boolean isActivityNotify() {
        return activityNotify;
    }

    public boolean isFriendActivityNotify() {
        return friendActivityNotify;
    }

    public boolean isGroupNotify() {
        return groupNotify;
    }

    public boolean isShowActivityAtHome() {
        return showActivityAtHome;
    }

    /**
     * These setters return nothing, so each change is a separate statement. There is no
     * validation, and any combination of flags is accepted.
     */
    public void setActivityChangeNotify(boolean activityChangeNotify) {
        this.activityChangeNotify = activityChangeNotify;
    }

    public void setActivityNotify(boolean activityNotify) {
        this.activityNotify = activityNotify;
    }

    public void setFriendActivityNotify(boolean friendActivityNotify) {
        this.friendActivityNotify = friendActivityNotify;
    }

    public void setGroupNotify(boolean groupNotify) {
        this.groupNotify = groupNotify;
    }

    public void setShowActivityAtHome(boolean showActivityAtHome) {
        this.showActivityAtHome = showActivityAtHome;
    }
}
