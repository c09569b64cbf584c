/*
 * Posts local message notifications that open MessageActivity for group conversations or
 * SystemMessageActivity for system ones, carrying the title, origin flag and activity id.
 * showMessageNotification builds a back-stack PendingIntent. It then takes a quiet low-importance
 * path when ThrottleUtils.isRecentTap(3000) is true, and a high-priority sounding path otherwise.
 * Both paths end in postNotification, which may set a message count by reflection, posts with the
 * activity id as tag and syncs the launcher badge. badgeCount is only read here, so it must be set
 * before a notification is shown.
 */
package com.cq.xiangwan.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.main.framework.device.rom.RomChecker;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.message.SystemMessageActivity;

import io.rong.imlib.model.Conversation;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 功能描述: 本地通知管理类
 */

public class NotificationHelper {
    /**
     * Every message notification shares this id, and the activity-id tag tells them apart. A new
     * notification for the same activity replaces the old one, and cancelNotification removes it.
     */
    private static final int NOTIFY_MESSAGE_ID = 2019091916;

    /**
     * Shown as the notification number, the reflected message count and the launcher badge;
     * nothing in this class changes it.
     */
    public static int badgeCount = 0;

    /**
     * 添加推送通知
     */
    public static void showMessageNotification(boolean fromOut, Conversation.ConversationType type, String title, String content, String activityId) {
        Intent intent = new Intent();
        if (type == Conversation.ConversationType.GROUP) {
            intent.setClass(AppUtils.getAppContext(), MessageActivity.class);
        } else if (type == Conversation.ConversationType.SYSTEM) {
            intent.setClass(AppUtils.getAppContext(), SystemMessageActivity.class);
        }

        // 传给目标 Activity 的参数
        intent.putExtra("TITLE", title);
        intent.putExtra("FROM_OUT", fromOut);
        intent.putExtra("ACTIVITY_ID", activityId);


        // 设置层级栈
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(AppUtils.getAppContext());
        // Adding the parent stack means Back from the opened screen goes to its declared parent
        // activity rather than leaving the app.
        taskStackBuilder.addNextIntentWithParentStack(intent);

        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // rewrite the extras of one already attached to an earlier notification.
        PendingIntent tacklePendingIntent = taskStackBuilder.getPendingIntent(UUID.randomUUID().hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT);

        boolean recentTap = ThrottleUtils.isRecentTap(3 * 1000);
        if (recentTap) {
            // 静音
            showNotificationWithChannel(title, content, activityId, tacklePendingIntent);
        } else {
            // 有声音
            showNotificationLegacy(title, content, activityId, tacklePendingIntent);
        }

    }

    /**
     * 显示通知 (3秒内静音)
     * @param title
     * @param content
     * @param activityId
     * @param tacklePendingIntent
     */
    private static void showNotificationWithChannel(String title, String content, String activityId, PendingIntent tacklePendingIntent) {
        // Posts on the base channel id with low importance and no sound; on API 26+ the channel is
        // registered again on every call.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                AppUtils.getAppContext(), AppUtils.getString(R.string.default_notification_channel_id));

        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence channelName = AppUtils.getString(R.string.default_notification_channel_id);
            String description = AppUtils.getString(R.string.default_notification_message_channel);
            notificationManager = AppUtils.getAppContext().getSystemService(NotificationManager.class);
            // Shares the quiet channel of DownloadNotification (low importance, no sound). The
            // sounding path has a channel of its own, since recreating an existing channel does
            // not change its importance or sound on API 26+.
            NotificationChannel channel = new NotificationChannel(AppUtils.getString(R.string.default_notification_channel_id), channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        } else {
            notificationManager = (NotificationManager) AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // PRIORITY_LOW matters on devices before API 26, where no channel importance applies.
        builder.setSmallIcon(R.mipmap.logo_startup)
                .setLargeIcon(BitmapFactory.decodeResource(AppUtils.getResources(), R.mipmap.logo_startup))
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(tacklePendingIntent);

        postNotification(activityId, builder, notificationManager);
    }

    /**
     * 3秒外有声音
     * @param title
     * @param content
     * @param activityId
     * @param tacklePendingIntent
     */
    private static void showNotificationLegacy(String title, String content, String activityId, PendingIntent tacklePendingIntent) {
        // The "_message" suffix gives the sounding path a channel id separate from the quiet one.
        String channelId = AppUtils.getString(R.string.default_notification_channel_id) + "_message";
        Uri defaultSoundUri = RingtoneManager.getValidRingtoneUri(AppUtils.getAppContext());
        // PRIORITY_MAX takes effect before API 26, where channels do not exist; the vibration
        // pattern {300, 300} waits 300 ms and then vibrates 300 ms.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppUtils.getAppContext(), channelId)
                .setSmallIcon(R.mipmap.logo_startup)
                .setLargeIcon(BitmapFactory.decodeResource(AppUtils.getResources(), R.mipmap.logo_startup))
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setNumber(badgeCount)
                .setVibrate(new long[]{300, 300})
                .setSound(defaultSoundUri)
                .setContentIntent(tacklePendingIntent);
        // 通知管理
        NotificationManager notificationManager = (NotificationManager) AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // 从Android8.0开始, 必须将通知放入指定渠道才能正常使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets notifications on this channel make sound and pop up on screen.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId,
                            AppUtils.getString(R.string.default_notification_message_channel),
                            NotificationManager.IMPORTANCE_HIGH));
        }

        postNotification(activityId, notificationBuilder, notificationManager);
    }

    private static void postNotification(String activityId, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager) {
        // The notification is built first because the reflected message count is set on the built
        // object.
        Notification notification = notificationBuilder.build();

        if (RomChecker.supportsMessageCount()) {
            // 通过反射设置通知的消息数量
            try {
                // Looks up a field named extraNotification on the Notification class and calls its
                // setMessageCount(int) with badgeCount. Any failure along the way is printed, and
                // the notification is still posted.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, badgeCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notificationManager.notify(activityId, NOTIFY_MESSAGE_ID, notification);
        // 同步角标数量
        ShortcutBadger.applyCount(AppUtils.getAppContext(), badgeCount);
    }

    /**
     * 关闭推送
     *
     * @param id
     */
    public static void cancelNotification(String id) {
        NotificationManager notificationManager = (NotificationManager) AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same tag-and-id pair as postNotification so the matching notification is
        // removed.
        notificationManager.cancel(id, NOTIFY_MESSAGE_ID);
    }
}
