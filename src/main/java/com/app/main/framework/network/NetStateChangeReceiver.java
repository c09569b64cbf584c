/*
 * Keeps one process-wide receiver for connectivity broadcasts and passes each change on to the
 * registered NetStateListener objects. register and unregister attach that single instance to a
 * Context. The instance remembers the last NetworkState, seeded when it is created, so listeners
 * hear only transitions: onNoNetwork for NETWORK_NO and onNetworkStateChanged for any other state.
 */
package com.app.main.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.app.main.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {
	private NetworkState currentState;
	private List<NetStateListener> listeners = new ArrayList<NetStateListener>();

	public NetStateChangeReceiver(){
		try{
			// If reading the initial state fails, currentState stays null, so the first broadcast
			// counts as a change.
			NetworkState networkState = NetworkStateHelper.getNetworkState(AppUtils.getAppContext());
			currentState = networkState;
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Holder idiom: the single instance is built on first use of register, unregister, addListener
	 * or removeListener.
	 */
	private static class SingletonHolder{
		private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
	}

	public static void register(Context context){
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(SingletonHolder.INSTANCE, intentFilter);
	}

	public static void unregister(Context context){
		context.unregisterReceiver(SingletonHolder.INSTANCE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			try{
				NetworkState netWorkState = NetworkStateHelper.getNetworkState(context);
				onNetworkChanged(netWorkState);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	public static void removeListener(NetStateListener listener) {
		if(listener == null){
			return;
		}
		if(SingletonHolder.INSTANCE.listeners == null){
			return;
		}
		SingletonHolder.INSTANCE.listeners.remove(listener);
	}

	public static void addListener(NetStateListener listener){
		if(listener == null){
			return;
		}
		// A listener already present by equals is not added again, so each listener is called once
		// per change.
		if(!SingletonHolder.INSTANCE.listeners.contains(listener)){
			SingletonHolder.INSTANCE.listeners.add(listener);
		}
	}

	private void onNetworkChanged(NetworkState netWorkState) {
		// Identity comparison; a repeated broadcast carrying the same state notifies nobody.
		if(currentState == netWorkState){
			return;
		}
		currentState = netWorkState;
		if(netWorkState == NetworkState.NETWORK_NO){
			for (NetStateListener listener : listeners) {
				listener.onNoNetwork();
			}
		}else{
			for (NetStateListener listener : listeners) {
				listener.onNetworkStateChanged(netWorkState);
			}
		}

	}
}
