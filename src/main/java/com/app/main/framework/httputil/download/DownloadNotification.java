/*
 * A lazily created singleton that shows one silent, low-priority notification for download
 * progress. The constructor builds a shared NotificationCompat.Builder on the default channel,
 * creates that channel on Android O and later, and sets the title, text and icon. updateProgress,
 * onComplete and cancel all reuse that builder and one notification id, so each call replaces what
 * is shown. The builder and manager are static and are set only by the constructor, so callers
 * obtain the instance through getInstance before using it.
 */
package com.app.main.framework.httputil.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.main.framework.R;
import com.app.main.framework.AppConstants;
import com.app.main.framework.util.AppUtils;

public class DownloadNotification {

    /**
     * The id comes from AppConstants.buildVersion, and every notify and cancel call below uses it.
     */
    private static final int NOTIFICATION_ID = AppConstants.buildVersion;
    private static NotificationCompat.Builder builder;
    private static NotificationManager notificationManager;
    private static DownloadNotification instance = null;

    private DownloadNotification() {
        builder = new NotificationCompat.Builder(AppUtils.getAppContext(),
                AppUtils.getString(R.string.default_notification_channel_id));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanelId = AppUtils.getString(R.string.default_notification_channel_id);
            String chanelName = AppUtils.getString(R.string.default_notification_channel_name);
            notificationManager = AppUtils.getAppContext().getSystemService(NotificationManager.class);
            NotificationChannel notificationChannel =
                    new NotificationChannel(AppUtils.getString(R.string.default_notification_channel_id), chanelId, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(chanelName);
            // Low importance with a null sound keeps progress updates from making noise.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            notificationManager = (NotificationManager) AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        builder.setContentTitle(AppUtils.getString(R.string.framework_app_name))
                .setContentText(AppUtils.getString(R.string.downloading))
                .setSound(null)
                .setSmallIcon(R.mipmap.logo_startup)
                .setPriority(Notification.PRIORITY_LOW);
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static DownloadNotification getInstance() {
        if (instance == null)
            instance = new DownloadNotification();
        return instance;
    }

    /**
     * t is a percentage against a maximum of 100; for example, 45 shows the bar 45% full. The
     * content text is not reset, so after onComplete it still reads "download complete".
     */
    public void updateProgress(int t) {
        builder.setProgress(100, t, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Replaces the progress bar with the finished text.
     */
    public void onComplete() {
        builder.setProgress(0, 0, false)
                .setContentText(AppUtils.getString(R.string.download_complete));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        // Only the shown notification is removed; the builder keeps its last progress and text for
        // any later update.
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
