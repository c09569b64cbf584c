/*
 * Static pass-through that hands a count event unchanged to AnalyticsHelper.reportEvent. It adds
 * no checks and holds no state.
 */
package com.cq.xiangwan.manager.event;

import com.cq.xiangwan.analytics.AnalyticsHelper;

import cn.jiguang.analytics.android.api.CountEvent;

/**
 * Reports a count event through AnalyticsHelper.
 */
public class EventReporter {

    public static void reportCountEvent(CountEvent event) {
        AnalyticsHelper.reportEvent(event);
    }
}
