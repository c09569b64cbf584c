/*
 * Turns a numeric event id into its decimal string, wraps it in a CountEvent and passes it to
 * AnalyticsHelper.reportEvent.
 */
package com.cq.xiangwan.util.analytics;

import cn.jiguang.analytics.android.api.CountEvent;

import com.cq.xiangwan.analytics.AnalyticsHelper;

/**
 * Counts an analytics event given by its numeric id.
 */
public class StatisticsUtils {

    public static void onEvent(int eventId) {
        AnalyticsHelper.reportEvent(new CountEvent(String.valueOf(eventId)));
    }
}
