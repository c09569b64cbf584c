/*
 * The presenter loads the members of one team by team id. The view receives them all at once, or
 * an error message, with no paging.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.TeamCrewBean;

import java.util.List;

/**
 * Preview of one team's members.
 */
public interface PreviewGroupContract {

    interface View extends BaseView {
        void showGroupError(String errMsg);

        void showGroupMembers(List<TeamCrewBean> members);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadGroupMembers(String teamId);
    }
}
