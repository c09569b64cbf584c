/*
 * Another user's home page. The view receives the profile, a main event, the block and follow
 * states as booleans, a notice text, or an error. The presenter adds nothing to the framework
 * Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Another user's home page: profile, events and the follow/block relation.
 */
public interface UserHomeContract {

    interface View extends BaseView {
        void showUserProfile(UserOtherBean user);

        void showUserError(String error);

        void showUserEvent(XWEventBean mainEvent);

        void showBlockState(boolean isBlock);

        void showFollowState(boolean isFollow);

        void showUserNotice(String notice);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
