// Stand-in for Umeng share's ShareAction: there is no share service here, so open() and share()
// share nowhere and tell the listener so through onError, on the main thread.
package com.umeng.socialize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * No share board appears, and the text, title and link are dropped; each listener's onError gets
 * the first listed platform, or null if none is set.
 */
public class ShareAction {

	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private final List<UMShareListener> listeners = new ArrayList<UMShareListener>();

	public ShareAction(Activity activity) {
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction withText(String text) {
		return this;
	}

	public ShareAction withTitle(String title) {
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners.addAll(Arrays.asList(listeners));
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		listeners.add(listener);
		return this;
	}

	public void open() {
		share();
	}

	public void share() {
		final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
		final Throwable error = new Throwable("no share service");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (UMShareListener listener : listeners) {
					listener.onError(platform, error);
				}
			}
		});
	}
}
