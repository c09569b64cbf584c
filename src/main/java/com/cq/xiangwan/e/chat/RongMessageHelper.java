/*
 * Static helpers around RongIMClient for conversation upkeep: clearing unread counts, deleting
 * conversations, toggling group do-not-disturb, pinning the system conversation and turning
 * message content into preview text. fetchGroupInfo loads the group list over HTTP, stores it in
 * CacheManager and can then call connectRongIM, which connects with the cached user's IM token.
 * Results reach the rest of the app as EventBusHelper string events and through
 * AppFlags.loggingEnabled, which the connect callbacks set. Every Rong call is asynchronous, so
 * these methods return before their work is done.
 */
package com.cq.xiangwan.e.chat;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.CustomizeMessage;
import com.cq.xiangwan.entity.message.RequestGroupInfoBean;
import com.cq.xiangwan.user.CacheManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;

public class RongMessageHelper {

    /**
     * Group shorthand that also asks listeners to refresh unread counts and the message list once
     * clearing succeeds.
     */
    public static void clearGroupUnread(String groupId) {
        clearUnreadStatus(true, Conversation.ConversationType.GROUP, groupId);
    }

    public static void getGroupNotificationStatus(String groupId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, callback);
    }

    /**
     * Clears unread marks for one conversation. With fetchGroups true, a success posts the
     * unread-count refresh at once and the list refresh 500 ms later on the main thread; failures
     * are only logged and post nothing.
     */
    public static void clearUnreadStatus(boolean fetchGroups, Conversation.ConversationType chat_type, String targetId) {

        RongIMClient.getInstance().clearMessagesUnreadStatus(chat_type, targetId,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.logInfo("clearMessagesUnreadStatus--onSuccess" + targetId);
                        if (fetchGroups) {
                            EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
                            AppUtils.postToMainDelayed(() -> {
                                EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                            }, 500L);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logger.logInfo("clearMessagesUnreadStatus--onError" + targetId + "   " + errorCode.getMessage());
                    }
                });
    }

    /**
     * Pins the SYSTEM conversation with this fixed target id to the top; both outcomes are
     * ignored, so a failure leaves it unpinned without notice.
     */
    public static void setSystemConversationTop() {
        // 将系统会话置顶
        RongIMClient.getInstance()
                .setConversationToTop(Conversation.ConversationType.SYSTEM, "iamadminofwanttoplay", true,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean bool) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
    }

    /**
     * Maps a Rong object name to preview text. Text, custom and group-notification messages give
     * their own text, image, location, voice and file messages give a localized label, and any
     * other name returns an empty string. The content is cast to the type the name implies, so a
     * mismatched pair throws ClassCastException, and a null objectName throws NullPointerException
     * in the switch.
     */
    public static String getMessageSummary(String objectName, MessageContent messageContent) {
        String content = "";
        switch (objectName) {
            case "RC:TxtMsg": {
                String s = ((TextMessage) messageContent).getContent();
                content = s;
                break;
            }
            case "RC:ImgMsg":
                content = AppUtils.getString(R.string.message_picture);
                break;
            case "RC:LBSMsg":
                content = AppUtils.getString(R.string.message_location);
                break;
            case "RC:VcMsg":
                content = AppUtils.getString(R.string.message_voice);
                break;
            case "RC:FileMsg":
                content = AppUtils.getString(R.string.message_video);
                break;
            case "Rc:Custom": {
                String s = ((CustomizeMessage) messageContent).getContent();
                content = s;
                break;
            }
            case "RC:GrpNtf": {
                String s = ((GroupNotificationMessage) messageContent).getMessage();
                content = s;
                break;
            }
        }
        return content;
    }

    /**
     * Forces refresh on, so a successful load also posts both refresh events.
     */
    public static void refreshGroups(boolean connect) {
        fetchGroupInfo(connect, true);
    }

    /**
     * Does nothing unless HttpManager reports debug mode. On success it stores a non-null group
     * list, then connects when connect is true and posts both refresh events when refresh is true;
     * those steps run even if the response or its list is null. HTTP errors are ignored, so the
     * connect step is skipped on failure.
     */
    public static void fetchGroupInfo(boolean connect, boolean refresh) {
        if (HttpManager.getInstance().isDebug()){
            HttpManager.getInstance().get(RequestGroupInfoBean.class, ApiUrls.meImGroupListUrl(), new HttpCallback<RequestGroupInfoBean>() {
                @Override
                public void onSuccess(RequestGroupInfoBean response) {
                    if (response != null && response.getList() != null) {
                        CacheManager.getInstance().saveGroupInfoList(response.getList());
                    }
                    if (connect) {
                        RongMessageHelper.connectRongIM();
                    }
                    if (refresh) {
                        EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                        EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                }
            });
        }
    }

    /**
     * Does nothing when no user is cached. A rejected token turns logging off and, on the main
     * thread, shows a login-error dialog over the top activity; CacheManager.loginDialogShown
     * limits this to one dialog, and nothing here resets that flag.
     */
    public static void connectRongIM() {
        UserBean currentUserBean = CacheManager.getInstance().getCurrentUser();
        if (currentUserBean != null) {
            RongIMClient.connect(currentUserBean.getImToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    AppFlags.loggingEnabled = false;
                    Logger.logInfo("rong-connectonTokenIncorrect");
                    AppUtils.postToMain(() -> {
                        BaseActivity topActivity = (BaseActivity)ActivityStack.getTopActivity();
                        if (topActivity != null) {
                            if (!CacheManager.getInstance().loginDialogShown) {
                                CacheManager.getInstance().loginDialogShown = true;
                                // this is the ConnectCallback instance; confirming the dialog logs
                                // out and returns to MainActivity.
                                DialogUtils.showCancellable(topActivity, false, AppUtils.getString(R.string.login_error), new LoginErrorAction(this));
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(String s) {
                    // Success refreshes the message list and turns logging on; an error turns it
                    // off.
                    Logger.logInfo("rong-connectonSuccess" + "   userid == " + s);
                    EventBusHelper.postMessage("REFRESH_MESSAGE_LIST");
                    AppFlags.loggingEnabled = true;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.logInfo("rong-connectonError" + "  errorCode" + errorCode);
                    AppFlags.loggingEnabled = false;
                }
            });
        }
    }

    /**
     * Clears unread status first, with the same refresh behaviour as clearUnreadStatus, then
     * removes the conversation entry and deletes its locally stored messages. The three calls
     * start back to back without waiting on each other, and the results of the last two are
     * ignored.
     */
    public static void removeConversationAndMessages(boolean fetchGroups, String targetId, Conversation.ConversationType chat_type) {
        clearUnreadStatus(fetchGroups, chat_type, targetId);
        // 删除会话
        RongIMClient.getInstance().removeConversation(chat_type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // 删除所有消息（本地）
        RongIMClient.getInstance().deleteMessages(chat_type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Reads the group's notification status and sets the opposite one, passing the caller's
     * callback to the setter so it receives the setter's result. A read failure is forwarded to
     * the callback; any status other than NOTIFY or DO_NOT_DISTURB changes nothing and leaves the
     * callback uncalled.
     */
    public static void toggleDoNotDisturb(String groupId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        getGroupNotificationStatus(groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                switch (conversationNotificationStatus) {
                    case NOTIFY:
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, callback);
                        break;
                    case DO_NOT_DISTURB:
                        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.NOTIFY, callback);
                        break;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }
}
