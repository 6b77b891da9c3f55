/*
 * On each broadcast it receives, it checks connectivity through NetWorkUtils and shows a short
 * toast only when no network is connected; a connecting network shows nothing.
 */
package com.gartania.toucw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gartania.toucw.net.NetWorkUtils;

/**
 * 网络状态变化时，断网则提示
 */
public class NetWorkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!new NetWorkUtils(context).isConnected()) {
			Toast.makeText(context, "当前没有网络连接,请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
