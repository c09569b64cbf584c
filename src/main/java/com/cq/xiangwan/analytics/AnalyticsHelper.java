/*
 * Forwards custom events and page start and end markers to the JAnalytics SDK. Each SDK call is
 * wrapped in a try/catch, so a failing report only prints a stack trace and never reaches the
 * caller.
 */
package com.cq.xiangwan.analytics;

import android.content.Context;

import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.app.main.framework.util.AppUtils;

/**
 * 功能描述: 统计上报类型
 */

public class AnalyticsHelper {

    /**
     * 统计上报
     * @param event
     */
    public static void reportEvent(Event event){
        // The application context is used, so callers need not pass a Context for events.
        try {
            //自定义SDK事件和属性的统计
            JAnalyticsInterface.onEvent(AppUtils.getAppContext(), event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************页面统计*************************************************************/

    /**
     * 页面统计
     * @param status
     * @param pageName
     */
    public static void reportPage(Context context, boolean status,String pageName){
        try {
            // true marks the page as entered and false as left; callers pass the same pageName to
            // both calls so the pair refers to one page.
            if(status) {
                //页面开始
                JAnalyticsInterface.onPageStart(context, pageName);
            }else{
                //页面结束
                JAnalyticsInterface.onPageEnd(context, pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
