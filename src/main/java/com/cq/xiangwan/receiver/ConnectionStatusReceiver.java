/*
 * Reacts to IM connection status changes: being kicked offline by another client shows the
 * other-device login prompt, and the logging flag is true only while the status is CONNECTED.
 */
package com.cq.xiangwan.receiver;

import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.user.CacheManager;

import io.rong.imlib.RongIMClient;

public class ConnectionStatusReceiver implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            CacheManager.getInstance().showLoginOtherDevice();
        }
        AppFlags.loggingEnabled = connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }
}
