/*
 * Declares the view and presenter pair that updates one row of a conversation list with a
 * Conversation object from the Rong IM library.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;

import io.rong.imlib.model.Conversation;

public interface MessageListContract {

    interface View extends BaseView {
        /**
         * Replaces one row, chosen by position, with the IM library's Conversation object.
         */
        void updateConversation(int position, Conversation conversation);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Takes the same arguments as updateConversation, so the presenter can pass the position
         * straight back to the view.
         */
        void loadConversation(int position, Conversation conversation);
    }
}
