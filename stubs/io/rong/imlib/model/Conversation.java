// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a conversation of the IM service.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private ConversationType conversationType;
    private String targetId;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
