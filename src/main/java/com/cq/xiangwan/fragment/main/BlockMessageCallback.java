/*
 * Receives the result of toggling do-not-disturb for one conversation row. On success it closes
 * the open swipe menu and redraws the row at the stored adapter position so the new status shows;
 * on failure it shows the error message as a toast.
 */
package com.cq.xiangwan.fragment.main;

import com.app.main.framework.baseview.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class BlockMessageCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    /**
     * Holds the fragment directly, so the fragment stays reachable until the client invokes this
     * callback.
     */
    final MessageListFragment fragment;
    final int position;

    BlockMessageCallback(MessageListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        fragment.rvMessageList.closeOpenedItem();
        fragment.messageAdapter.notifyItemChanged(position);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        fragment.showToast(errorCode.getMessage(), BaseActivity.ToastType.SHORT_FAILED);
    }
}
