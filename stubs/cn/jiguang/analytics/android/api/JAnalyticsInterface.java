// Stand-in for JAnalytics (cn.jiguang.analytics.android.api, not served; the analytics service is not rebuilt):
// page and event reports go to the log only.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalytics";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onEvent(Context context, Event event) {
        Log.d(TAG, "event " + event);
    }
}
