/*
 * Plays an animation-list drawable by hand. onStart runs at once, each frame is posted to a
 * Handler at its cumulative start time, and onComplete is posted after the last frame's duration.
 */
package com.gartania.toucw.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

/**
 * 逐帧播放animation-list，播放完后执行onComplete
 */
public class MyAnimationDrawable {

	public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView, Runnable onStart,
			Runnable onComplete) {
		AnimationDrawable animation = (AnimationDrawable) imageView.getResources().getDrawable(resourceId);
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one.
		Handler handler = new Handler();
		onStart.run();
		long delay = 0;
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			final Drawable frame = animation.getFrame(i);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					imageView.setImageDrawable(frame);
				}
			}, delay);
			// Example: durations of 100 and 150 ms show frame 0 at 0, frame 1 at 100, and run
			// onComplete at 250.
			delay += animation.getDuration(i);
		}
		handler.postDelayed(onComplete, delay);
	}
}
