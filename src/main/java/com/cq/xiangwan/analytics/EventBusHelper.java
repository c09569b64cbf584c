/*
 * Posts a String or an EventEntity on the default EventBus; subscribers registered for that
 * argument type receive it.
 */
package com.cq.xiangwan.analytics;

import com.app.main.framework.entity.EventEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: EventBus 事件总线工具类的封装
 */

public class EventBusHelper {

    /**
     * 发送信息
     * @param msg
     */
    public static void postMessage(String msg){
        EventBus.getDefault().post(msg);
    }

    public static void postEvent(EventEntity ee){
        EventBus.getDefault().post(ee);
    }
}
