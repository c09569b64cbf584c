// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): no push notification ever arrives, so there is none to clear or resolve.
package io.rong.push;

import android.app.Activity;
import android.content.Context;

public class RongPushClient {

    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    public static void clearAllPushNotifications(Context context) {
    }

    public static void resolveHWPushError(Activity activity, long errorCode) {
    }
}
