package com.gartania.toucw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's default includes skip *Run): the host's part of README's start command
 * (mvn -q test -Pstart). Starts the launcher activity, follows each activity the app starts (on the
 * first run, pages to the intro's last page and taps its enter button, as a user does) until the home
 * screen shows, lets the backend's answers arrive, prints the screen's texts and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class StartRun {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
		// the system's sticky connectivity broadcast, which receivers registered later get at once
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		for (int step = 0; step < 10 && !(activity instanceof HomeActivity); step++) {
			System.out.println("START " + activity.getClass().getSimpleName());
			if (activity instanceof AboutActivity) {
				ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
				idle(activity, 1);
				activity.findViewById(R.id.image_view_goin_wel).performClick();
			}
			Intent next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				idle(activity, 1);
				next = shadowOf(activity).getNextStartedActivity();
			}
			if (next == null) {
				throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
			}
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(cls, next).setup().visible().get();
		}
		System.out.println("START " + activity.getClass().getSimpleName());
		idle(activity, 40);
		View decor = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(decor, texts);
		System.out.println("SCREEN TEXTS:" + texts);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREEN PNG: " + png.getAbsolutePath());
	}

	/** Runs the main looper for about tenths/10 seconds, letting network answers arrive. */
	static void idle(Activity activity, int tenths) throws InterruptedException {
		for (int i = 0; i < tenths; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	static <T> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void collectTexts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
