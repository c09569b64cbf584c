/*
 * Implements the ShareSDK PlatformActionListener with empty completion, error and cancel handlers,
 * so subclasses override only the share outcomes they need.
 */
package com.cq.xiangwan.sharing;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ShareCallbackAdapter implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
