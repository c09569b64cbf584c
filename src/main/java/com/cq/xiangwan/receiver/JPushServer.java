/*
 * Empty subclass of JPush's JCommonService, keeping all inherited behavior.
 */
package com.cq.xiangwan.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushServer extends JCommonService {
}
