/*
 * Reports whether the device has a connected active network, using the context given at
 * construction.
 */
package com.gartania.toucw.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	private Context context;

	public NetWorkUtils(Context context) {
		this.context = context;
	}

	//是否有可用的网络连接
	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info, which counts as disconnected.
		return info != null && info.isConnected();
	}
}
