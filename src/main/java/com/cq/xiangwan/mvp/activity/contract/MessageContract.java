/*
 * The presenter loads the event behind a chat by message id, and an unread count by a type code
 * and a group id. The view receives the event, the count, or an error.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Chat screen contract: the event the group belongs to and its unread count.
 */
public interface MessageContract {

    interface View extends BaseView {
        void showMessageError(String str);

        void showEventMessage(XWEventBean eventBean);

        /**
         * count is a boxed Integer, so it can be null. Unboxing it without a check would throw.
         */
        void showUnreadCount(Integer count);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadMessages(String msgId);

        void loadUnreadCount(int type, String groupId);
    }
}
