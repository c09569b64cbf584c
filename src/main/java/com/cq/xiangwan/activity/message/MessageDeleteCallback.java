/*
 * Handles the Rong IM result of deleting one chat message from MessageActivity, holding the
 * activity, adapter position and message bean captured when the callback is built. On failure it
 * shows the error as a short failure toast, and a kick-by-other-login code also starts the
 * login-on-other-device handling. On success it drops the row from the activity's adapter and
 * queues the content to go out again after the activity's time tip.
 */
package com.cq.xiangwan.activity.message;

import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.message.MessageBean;
import com.cq.xiangwan.user.CacheManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

class MessageDeleteCallback extends RongIMClient.ResultCallback<Boolean> {

    final MessageActivity activity;
    /**
     * Adapter index removed on success, used as given when the callback fires.
     */
    final int position;
    final MessageBean bean;

    MessageDeleteCallback(MessageActivity activity, int position, MessageBean bean) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        activity.showToast(code.getMessage(), BaseActivity.ToastType.SHORT_FAILED);
        if (code == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
            CacheManager.getInstance().showLoginOtherDevice();
        }
    }

    @Override
    public void onSuccess(Boolean b) {
        activity.messageAdapter.remove(position);

        MessageContent messageContent = bean.getMessage().getContent();
        // the removed message is sent again according to its item type
        switch (bean.getItemType()) {
            // Types 0, 4 and 6 go out as plain content with a summary built from the object name.
            // Type 2 is cast to ImageMessage. Any other type is only removed.
            case 0:
            case 4:
            case 6:
                activity.runAfterTimeTip(() -> activity.sendMessage(messageContent,
                    RongMessageHelper.getMessageSummary(bean.getMessage().getObjectName(), messageContent)));
                break;
            case 2:
                activity.runAfterTimeTip(() -> activity.sendImageMessage((ImageMessage) messageContent));
                break;
        }
    }
}
