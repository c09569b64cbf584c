/*
 * Maps the active network reported by ConnectivityManager onto NetworkState.
 */
package com.app.main.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateHelper {

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NETWORK_NO;
        }
        // Anything connected that is not Wi-Fi, cellular or otherwise, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.NETWORK_WIFI : NetworkState.NETWORK_MOBILE;
    }
}
