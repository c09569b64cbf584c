/*
 * Processes each incoming IM message. It first asks listeners to refresh the unread count, then
 * handles group and system conversations separately. Group messages may update cached membership
 * or group state, show a notification when the conversation is set to notify, remember voice
 * message URIs, and are reposted on EventBus. System messages carry JSON text whose type selects
 * which lists to refresh, then show a notification and post a PushSystemMessage. Except when the
 * current user left or was kicked from a group, a message-list refresh is scheduled 500 ms later
 * on the main thread; every path returns false.
 */
package com.cq.xiangwan.receiver;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.analytics.NotificationHelper;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.message.GroupNotificationBean;
import com.cq.xiangwan.entity.message.PushSystemMessage;
import com.cq.xiangwan.entity.message.SystemMessageBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

	@Override
	public boolean onReceived(final Message message, int left) {
		Logger.logInfo("IMMessageListener", message.toString());

		//更新未读数
		EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");

		final String targetId;
		if (message.getConversationType() == Conversation.ConversationType.GROUP) {

			String text;
			targetId = message.getTargetId();

			//是否是组通知，是则刷新数据
			if ("RC:GrpNtf".equals(message.getObjectName())) {
				GroupNotificationMessage clientConfigMessage = (GroupNotificationMessage) message.getContent();
				String operatorStr = clientConfigMessage.getOperation();
				String data = clientConfigMessage.getData();
				GroupNotificationBean notificationBean = new Gson().fromJson(data, GroupNotificationBean.class);
				UserBaseBean userBaseBean = notificationBean.getUser();
				if (userBaseBean != null) {
					String uId = userBaseBean.getId();
					UserBean userBean= CacheManager.getInstance().getCurrentUser();
					// When the current user is the one who quit or was kicked, the user is removed
					// from the cached group crew and handling stops here: no notification,
					// EventBus post or delayed list refresh follows.
					if(userBean!=null
							&& (operatorStr.equals("Quit") || operatorStr.equals("Kicked"))
							&& uId.equals(userBean.getId())){
						//被移除或者被踢出
						CacheManager.getInstance().removeCrew(targetId,uId);
						return false;
					}
				}

				// Any Add, and any Quit or Kicked about another user, triggers a refetch of group
				// info with both flags false.
				if (operatorStr.equals("Add") || operatorStr.equals("Quit") || operatorStr.equals("Kicked")) {
					RongMessageHelper.fetchGroupInfo(false, false);
				}

				// A dismissed group has its cached activity state set to 3.
				if (operatorStr.equals("Dismiss")) {
					CacheManager.getInstance().setGroupActivityState(targetId, 3);
				}
			}

			text = RongMessageHelper.getMessageSummary(message.getObjectName(), message.getContent());

			// A notification needs cached group info for its title; with no cached group, the
			// group's unread count is cleared instead and nothing is shown.
			GroupInfoBean groupInfoBean = CacheManager.getInstance().getGroupInfo(targetId);
			if (groupInfoBean != null) {
				// The notify setting is checked asynchronously; a notification appears only for
				// NOTIFY, and an error shows nothing.
				RongMessageHelper.getGroupNotificationStatus(targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
					@Override
					public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
						if (notificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
							NotificationHelper.showMessageNotification(false, message.getConversationType(), groupInfoBean.getActivityTitle(), text, message.getTargetId());
						}

					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {

					}
				});
			} else {
				RongMessageHelper.clearGroupUnread(targetId);
			}

			// For voice messages, the content URI is saved as an unread voice URL in CacheManager.
			if (message.getObjectName().equals("RC:VcMsg")) {
				VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
				CacheManager.getInstance().saveVoiceUnreadUrl(voiceMessage.getUri().toString());
			}

			EventBus.getDefault().post(message);

		} else if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
			TextMessage messageContent = (TextMessage) message.getContent();
			String content = messageContent.getContent();
			// System text is JSON decoded into SystemMessageBean. Its type picks the refresh
			// events: 1 refreshes the activity lists, 5 to 7 refresh the circle lists and the
			// verify count, and any other type refreshes nothing extra.
			SystemMessageBean systemMessageBean = new Gson().fromJson(content, SystemMessageBean.class);
			int type = systemMessageBean.getType();

			switch (type) {
				case 1:
					EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
					EventBusHelper.postMessage("REFRESH_CIRCLE_ACT_LIST");
					EventBusHelper.postMessage("REFRESH_ACT_LIST");
					break;
				case 5:
				case 6:
				case 7:
					EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
					EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
					EventBusHelper.postMessage("REFRESH_CIRCLE");
					EventBusHelper.postMessage("REFRESH_ME_CIRCLE_VERIFY_NUM");
					break;
			}

			// The system notification uses the fixed system title and the sender user id as its
			// target.
			NotificationHelper.showMessageNotification(false, message.getConversationType(), AppUtils.getString(R.string.system_message_title), systemMessageBean.getContent(), message.getSenderUserId());

			EventBus.getDefault().post(new PushSystemMessage(message));
		}
		// Posted to the main thread after 500 ms, so the list refresh comes after the handling
		// above; it also runs for conversation types neither branch handles.
		AppUtils.postToMainDelayed(() -> EventBusHelper.postMessage("REFRESH_MESSAGE_LIST") , 500);
		return false;
	}

}
