// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): the receiver of push notifications; without the push service no broadcast carries one.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType type, String action, long resultCode) {
    }
}
