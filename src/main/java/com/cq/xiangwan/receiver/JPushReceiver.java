/*
 * Empty subclass of the JPush message receiver, keeping all inherited handling.
 */
package com.cq.xiangwan.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
