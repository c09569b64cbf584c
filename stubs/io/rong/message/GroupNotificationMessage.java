// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a group notification ("RC:GrpNtf"): operation (Add/Quit/Kicked/Dismiss), JSON data, text.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = 1)
public class GroupNotificationMessage extends MessageContent {

    private String operation;
    private String data;
    private String message;

    // Test-only: the IM server's notice that a member joined, left, was kicked or the group was dismissed.
    public static GroupNotificationMessage obtain(String operation, String data, String message) {
        GroupNotificationMessage notification = new GroupNotificationMessage();
        notification.operation = operation;
        notification.data = data;
        notification.message = message;
        return notification;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return (operation + "|" + data + "|" + message).getBytes(StandardCharsets.UTF_8);
    }
}
