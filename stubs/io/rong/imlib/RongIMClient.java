// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): the client the app calls.
// There is no IM server: connect accepts only the IM token the backend stand-in issued at the account's latest login
// (asked of backend.BackendServer, which issues them in-process); messages and conversations are kept in memory (a send
// succeeds and is stored in its conversation; receiveMessage stands for the server delivering one), and callbacks
// arrive on the main thread as the SDK delivers them.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;
    private static String connectedToken;

    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    // conversation key -> unread count; a conversation is listed while it has an entry here
    private final Map<String, Integer> conversations = new LinkedHashMap<>();
    private final Set<String> topConversations = new HashSet<>();
    private final List<Message> messages = new ArrayList<>();
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
    }

    // Custom message types the app registered (by object name); the built-in RC: types need no registration.
    private static final Set<String> registeredTypes = new HashSet<>();

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        registeredTypes.add(tag.value());
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    // The IM server has no user list here, so the token stands for the user id it was issued to.
    public static RongIMClient connect(String token, ConnectCallback callback) {
        // The callback's onError is never called: a token is only right or wrong here, with no
        // network or server failure as in the SDK.
        post(() -> {
            if (!backend.BackendServer.imTokenCurrent(token)) {
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            connectedToken = token;
            changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) callback.onSuccess(token);
        });
        return INSTANCE;
    }

    public void disconnect() {
        if (connectedToken != null) {
            connectedToken = null;
            post(() -> changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
        }
    }

    /**
     * Same as disconnect here, where the SDK's logout also stops push notifications for this
     * device.
     */
    public void logout() {
        disconnect();
    }

    // Test-only: the IM server drops this client because the same user logged in on another device.
    public static void kickByOtherClient() {
        if (connectedToken == null) return;
        connectedToken = null;
        post(() -> changeStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT));
    }

    // Test-only: the token this client is connected with, or null.
    public static String connectedToken() {
        return connectedToken;
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(type + targetId);
        succeed(callback, status != null ? status : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(type + targetId, status);
        succeed(callback, status);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        if (conversations.containsKey(key)) conversations.put(key, 0);
        succeed(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        if (top) topConversations.add(key);
        else topConversations.remove(key);
        succeed(callback, true);
    }

    // Takes the conversation off the list; its messages stay, as in the SDK.
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        conversations.remove(key(type, targetId));
        succeed(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        messages.removeIf(m -> key.equals(key(m)));
        succeed(callback, true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        messages.removeIf(m -> ids.contains(m.getMessageId()));
        succeed(callback, true);
    }

    // Deletes the conversation's messages sent at or before recordTime; the conversation stays.
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, boolean cleanRemote,
            OperationCallback callback) {
        // cleanRemote is ignored, since messages live only in this client's memory and there is no
        // server copy to clear.
        String key = key(type, targetId);
        messages.removeIf(m -> key.equals(key(m)) && m.getSentTime() <= recordTime);
        if (callback != null) post(callback::onSuccess);
    }

    // Removes the conversations of these types with all their messages.
    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> typeList = Arrays.asList(types);
        conversations.keySet().removeIf(k -> typeList.contains(typeOf(k)));
        messages.removeIf(m -> typeList.contains(m.getConversationType()));
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    // Conversations of the given types, pinned ones first, then newest first; a timeStamp > 0 pages on from there.
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
            Conversation.ConversationType... types) {
        List<Conversation.ConversationType> typeList = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : conversations.entrySet()) {
            Conversation.ConversationType type = typeOf(entry.getKey());
            if (!typeList.contains(type)) continue;
            String targetId = entry.getKey().substring(type.name().length() + 1);
            Conversation conversation = new Conversation(type, targetId, latest(entry.getKey()), entry.getValue());
            if (timeStamp > 0 && conversation.getSentTime() >= timeStamp) continue;
            list.add(conversation);
        }
        Collections.sort(list, Comparator
                .comparing((Conversation c) -> !topConversations.contains(key(c.getConversationType(), c.getTargetId())))
                .thenComparing(Comparator.comparingLong(Conversation::getSentTime).reversed()));
        succeed(callback, new ArrayList<>(list.subList(0, Math.min(count, list.size()))));
    }

    // FRONT: up to count messages older than oldestSentTime (0 = the newest), newest first; BEHIND: newer ones, oldest
    // first. objectNames null or empty means every type.
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, List<String> objectNames,
            long oldestSentTime, int count, RongCommonDefine.GetMessageDirection direction, ResultCallback<List<Message>> callback) {
        String key = key(type, targetId);
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (!key.equals(key(m))) continue;
            if (objectNames != null && !objectNames.isEmpty() && !objectNames.contains(m.getObjectName())) continue;
            boolean front = direction == RongCommonDefine.GetMessageDirection.FRONT;
            if (front ? (oldestSentTime == 0 || m.getSentTime() < oldestSentTime) : m.getSentTime() > oldestSentTime)
                list.add(m);
        }
        Comparator<Message> byTime = Comparator.comparingLong(Message::getSentTime);
        list.sort(direction == RongCommonDefine.GetMessageDirection.FRONT ? byTime.reversed() : byTime);
        succeed(callback, new ArrayList<>(list.subList(0, Math.min(count, list.size()))));
    }

    // The messages at sentTime with up to before older and after newer ones around them, oldest first.
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long sentTime, int before, int after,
            ResultCallback<List<Message>> callback) {
        String key = key(type, targetId);
        List<Message> older = new ArrayList<>(), at = new ArrayList<>(), newer = new ArrayList<>();
        for (Message m : messages) {
            if (!key.equals(key(m))) continue;
            (m.getSentTime() < sentTime ? older : m.getSentTime() > sentTime ? newer : at).add(m);
        }
        Comparator<Message> byTime = Comparator.comparingLong(Message::getSentTime);
        older.sort(byTime);
        newer.sort(byTime);
        List<Message> list = new ArrayList<>(older.subList(Math.max(0, older.size() - before), older.size()));
        list.addAll(at);
        list.addAll(newer.subList(0, Math.min(after, newer.size())));
        succeed(callback, list);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
            String pushData, IRongCallback.ISendMessageCallback callback) {
        // No connection check is made and onError is never called, so a send succeeds even while
        // disconnected; pushContent and pushData are dropped, as no push is sent.
        Message message = store(Message.obtain(targetId, type, content));
        post(() -> {
            callback.onAttached(message);
            message.setSentStatus(Message.SentStatus.SENT);
            callback.onSuccess(message);
        });
    }

    // Nothing is uploaded: the remote address is the local file.
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
            String pushData, SendImageMessageCallback callback) {
        Message message = store(Message.obtain(targetId, type, content));
        post(() -> {
            callback.onAttached(message);
            // Progress jumps straight to 100 in one call, where the SDK reports upload progress in
            // steps as the image goes up.
            callback.onProgress(message, 100);
            content.setRemoteUri(content.getLocalUri());
            message.setSentStatus(Message.SentStatus.SENT);
            callback.onSuccess(message);
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        store(message);
        post(() -> {
            callback.onAttached(message);
            // Media messages too go from attached straight to 100 and success, with no upload,
            // cancel or error callback.
            callback.onProgress(message, 100);
            message.setSentStatus(Message.SentStatus.SENT);
            callback.onSuccess(message);
        });
    }

    // Test-only: the IM server delivers a message from another user; it is stored, counted unread and handed to the
    // receive listener. A custom type the app did not register cannot be decoded and is dropped (null).
    public static Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
            MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        String objectName = message.getObjectName();
        if (objectName == null || !objectName.startsWith("RC:") && !registeredTypes.contains(objectName)) return null;
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        INSTANCE.add(message);
        String key = key(type, targetId);
        INSTANCE.conversations.put(key, INSTANCE.conversations.get(key) + 1);
        post(() -> {
            // left is always 0, as if each message arrived alone, and the listener's boolean
            // result is ignored.
            if (receiveListener != null) receiveListener.onReceived(message, 0);
        });
        return message;
    }

    // Test-only: forgets every conversation and message.
    public static void reset() {
        INSTANCE.conversations.clear();
        INSTANCE.topConversations.clear();
        INSTANCE.messages.clear();
        INSTANCE.notificationStatus.clear();
    }

    // A message this client sends: from the signed-in user, stored at once in its conversation.
    private Message store(Message message) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        MessageContent content = message.getContent();
        message.setSenderUserId(content != null && content.getUserInfo() != null ? content.getUserInfo().getUserId() : connectedToken);
        add(message);
        return message;
    }

    private void add(Message message) {
        message.setMessageId(nextMessageId++);
        // strictly increasing, so paging by sent time never skips a message
        long now = System.currentTimeMillis();
        Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        // Every message, received ones included, is stamped with this client's clock, where the
        // SDK's sent time comes from the server.
        message.setSentTime(last != null && last.getSentTime() >= now ? last.getSentTime() + 1 : now);
        messages.add(message);
        String key = key(message);
        if (!conversations.containsKey(key)) conversations.put(key, 0);
    }

    private Message latest(String key) {
        Message latest = null;
        for (Message m : messages) {
            if (key.equals(key(m)) && (latest == null || m.getSentTime() >= latest.getSentTime())) latest = m;
        }
        return latest;
    }

    private static String key(Message m) {
        return key(m.getConversationType(), m.getTargetId());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private static Conversation.ConversationType typeOf(String key) {
        return Conversation.ConversationType.valueOf(key.substring(0, key.indexOf('/')));
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Only four codes, each with a text but no int value, where the SDK's ErrorCode has many more
     * and a getValue for the numeric code.
     */
    public enum ErrorCode {
        RC_DISCONN_KICK("kicked by another client"),
        PARAMETER_ERROR("parameter error"),
        NOT_IN_GROUP("not in group"),
        FORBIDDEN_IN_GROUP("forbidden in group");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only three states; the SDK's enum also has ones such as CONNECTING and
         * NETWORK_UNAVAILABLE, which never arise here.
         */
        enum ConnectionStatus { CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
