// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): a push notification as handed to the receiver.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {

    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String pushData;
    private String pushContent;
    private String senderId;
    private String toId;

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getToId() {
        return toId;
    }
}
