// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): the client the app calls.
// There is no IM server: connect accepts any non-empty token, local conversation state is kept in memory,
// and callbacks arrive on the main thread as the SDK delivers them.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;
    private static String connectedToken;

    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    // The IM server has no user list here, so the token stands for the user id it was issued to.
    public static RongIMClient connect(String token, ConnectCallback callback) {
        post(() -> {
            if (token == null || token.isEmpty()) {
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
        succeed(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        succeed(callback, true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, true);
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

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

        enum ConnectionStatus { CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
