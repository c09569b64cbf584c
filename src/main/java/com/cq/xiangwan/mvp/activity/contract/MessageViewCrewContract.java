/*
 * Paged crew list for one event, requested with a RequestCrewBean. Each reply gives the view a
 * page of crew entries and two flags.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;

import java.util.List;

/**
 * Paged crew list of an event, viewed from the chat.
 */
public interface MessageViewCrewContract {

    interface View extends BaseView {
        /**
         * refresh tells whether this page replaces the list rather than extending it. needEnd
         * tells whether to mark the end of the list.
         */
        void showCrewMessages(boolean refresh, boolean needEnd, List<CrewBean> messageBeans);

        void showCrewMessageError(String message);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadCrewMessages(RequestCrewBean request);
    }
}
