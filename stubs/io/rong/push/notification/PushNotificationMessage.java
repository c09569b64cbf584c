// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): a push notification as handed to the receiver.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {

    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String pushData;
    private String pushContent;
    private String senderId;
    private String toId;

    // Test-only: the notification the push service makes of a message sent to this user while the app is not running.
    public static PushNotificationMessage obtain(RongPushClient.ConversationType type, String targetId, String senderId,
            String toId, String pushContent, String pushData) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.conversationType = type;
        message.targetId = targetId;
        message.senderId = senderId;
        message.toId = toId;
        message.pushContent = pushContent;
        message.pushData = pushData;
        return message;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six strings go into the parcel, and createFromParcel must read them back in
        // this order. The SDK's notification carries further fields, such as its title and push
        // id.
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(pushData);
        dest.writeString(pushContent);
        dest.writeString(senderId);
        dest.writeString(toId);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            PushNotificationMessage message = new PushNotificationMessage();
            String type = in.readString();
            message.conversationType = type == null ? null : RongPushClient.ConversationType.valueOf(type);
            message.targetId = in.readString();
            message.pushData = in.readString();
            message.pushContent = in.readString();
            message.senderId = in.readString();
            message.toId = in.readString();
            return message;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
