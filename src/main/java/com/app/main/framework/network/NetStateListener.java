/*
 * Callbacks for connectivity transitions; losing the network goes to onNoNetwork instead of
 * onNetworkStateChanged.
 */
package com.app.main.framework.network;

public interface NetStateListener {
	void onNetworkStateChanged(NetworkState networkState);
	void onNoNetwork();
}
