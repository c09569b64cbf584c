/*
 * Handles push notifications delivered through RongPushClient. On arrival, only system and group
 * conversations produce a local notification, replacing any earlier one for the same target; other
 * types are consumed without display. On click, group pushes open MessageActivity with the group's
 * cached title and id, and system pushes open SystemMessageActivity. Both are started with
 * FLAG_ACTIVITY_NEW_TASK so they can be launched from the receiver's context. Third-party push
 * state results are logged, and some HUAWEI result codes are passed on for resolution when a live
 * activity is on top.
 */
package com.cq.xiangwan.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.message.SystemMessageActivity;
import com.cq.xiangwan.analytics.NotificationHelper;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class IMNotificationReceiver extends PushMessageReceiver {

	@Override
	public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
		Logger.logInfo("IMNotificationReceiver", new Gson().toJson(message));
		Conversation.ConversationType conversationType;
		// Maps the push conversation type to the IM-library type that NotificationHelper takes;
		// the method returns true on every path, including the other types, which get no
		// notification.
		RongPushClient.ConversationType pushConversationType = message.getConversationType();
		if (pushConversationType == RongPushClient.ConversationType.SYSTEM) {//系统
			conversationType = Conversation.ConversationType.SYSTEM;
		} else if (pushConversationType == RongPushClient.ConversationType.GROUP) {//组
			conversationType = Conversation.ConversationType.GROUP;
		} else {
			//其他
			return true;
		}
		//取消该会话已有的通知
		NotificationHelper.cancelNotification(message.getTargetId());
		//显示通知
		NotificationHelper.showMessageNotification(true, conversationType, message.getPushData(), message.getPushContent(), message.getTargetId());
		return true;
	}

	@Override
	public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
		Logger.logInfo("IMNotificationReceiver", new Gson().toJson(message));
		if (message.getConversationType() == RongPushClient.ConversationType.GROUP) {//群
			String targetId = message.getTargetId();
			// An empty target id falls back first to the sender id and then to the to-id, so the
			// opened screen still gets an id.
			if (TextUtils.isEmpty(targetId)) {
				targetId = message.getSenderId();
			}
			if (TextUtils.isEmpty(targetId)) {
				targetId = message.getToId();
			}
			GroupInfoBean xwhGroupInfo = CacheManager.getInstance().getGroupInfo(targetId);
			Bundle bundle = new Bundle();
			if (xwhGroupInfo != null) {
				bundle.putString("TITLE", xwhGroupInfo.getActivityTitle());
				// FROM_OUT is set when the cached group's activity end date is zero or negative,
				// or the id is at least 25 characters long; otherwise it is left absent.
				if (xwhGroupInfo.getActivityEndDate() <= 0 || targetId.length() >= 25) {
					bundle.putBoolean("FROM_OUT", true);
				}
			}
			// ACTIVITY_ID is put even when no cached group info exists, in which case
			// MessageActivity gets the id but no TITLE.
			bundle.putString("ACTIVITY_ID", targetId);
			Intent intent = new Intent(context, MessageActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
			//系统通知
			Bundle bundle = new Bundle();
			Intent intent = new Intent(context, SystemMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
		return true;
	}

	@Override
	public void onThirdPartyPushState(PushType type, String action, long resultCode) {
		super.onThirdPartyPushState(type, action, resultCode);
		Logger.logInfo("pushType == " + type + ",action == " + action + ",resultCode == " + resultCode);

		// For the HUAWEI push type with result code 1, 2 or 6, the top activity from ActivityStack
		// is handed to resolveHWPushError; this is skipped when there is no activity or it is
		// finishing.
		if (type == PushType.HUAWEI && (resultCode == 1 || resultCode == 2 || resultCode == 6)) {
			Activity activity = ActivityStack.getTopActivity();
			if (activity != null && !activity.isFinishing()) {
				RongPushClient.resolveHWPushError(activity, resultCode);
			}
		}
	}
}
