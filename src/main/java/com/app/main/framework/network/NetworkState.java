/*
 * The three connection states NetworkStateHelper reports: none, Wi-Fi, or any other connected
 * transport.
 */
package com.app.main.framework.network;

public enum NetworkState {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE
}
