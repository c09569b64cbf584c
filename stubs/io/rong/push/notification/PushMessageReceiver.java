// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): the receiver of push
// notifications. The push service broadcasts to it by action, with the notification under "message" and the channel
// name under "pushType"; without the service no such broadcast arrives (a test sends one as the service would).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("pushType");
        PushType type = name == null ? PushType.RONG : PushType.valueOf(name);
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (ACTION_ARRIVED.equals(intent.getAction()) && message != null) {
            onNotificationMessageArrived(context, type, message);
        } else if (ACTION_CLICKED.equals(intent.getAction()) && message != null) {
            onNotificationMessageClicked(context, type, message);
        } else if (ACTION_PUSH_STATE.equals(intent.getAction())) {
            onThirdPartyPushState(type, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType type, String action, long resultCode) {
    }
}
