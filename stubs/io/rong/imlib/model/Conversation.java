// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a conversation of the IM service,
// a snapshot the client makes from its stored messages.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private ConversationType conversationType;
    private String targetId;
    private MessageContent latestMessage;
    private int latestMessageId = -1;
    private String objectName;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation() {
    }

    public Conversation(ConversationType type, String targetId, Message latest, int unreadMessageCount) {
        this.conversationType = type;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        if (latest != null) {
            latestMessage = latest.getContent();
            latestMessageId = latest.getMessageId();
            objectName = latest.getObjectName();
            sentTime = latest.getSentTime();
        }
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
