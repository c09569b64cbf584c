// Stand-in for JPush's JPushMessageReceiver (cn.jpush, not served; the push service is not rebuilt): receives nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every broadcast, unlike JPush, whose receiver turns them into callbacks such as
     * onMessage.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
