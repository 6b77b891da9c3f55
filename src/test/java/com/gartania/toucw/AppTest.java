package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: building screens as their callers do, and waiting for the backend stand-in's answers. */
public abstract class AppTest {

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent.setClass(app(), cls))
				.setup().get();
	}

	/** Idles the main looper until the condition holds (network answers arrive there), for up to 15 s. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call()) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting");
	}

	protected static String pref(String key) {
		return SharedPreferencesUtil.getStringData(app(), key, null);
	}

	protected static void login() {
		SharedPreferencesUtil.saveStringData(app(), "isLogin", "1");
		SharedPreferencesUtil.saveStringData(app(), "userid", "8");
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view with this id that is shown (a screen may hold a hidden one of the same id first). */
	protected static void click(Activity activity, int id) {
		View view = shown(activity.getWindow().getDecorView(), id);
		(view != null ? view : activity.findViewById(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View shown(View view, int id) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether a shown TextView of the activity's window contains the text. */
	protected static boolean shows(Activity activity, String text) {
		StringBuilder texts = new StringBuilder();
		StartRun.collectTexts(activity.getWindow().getDecorView(), texts);
		return texts.toString().contains(text);
	}

	/** Where the backend stand-in logs each request it answers, with its body. */
	private static final Path REQUESTS = Paths.get("target/backend.log");

	/** The size of the backend stand-in's log now, to read what is logged after it with requestsSince. */
	protected static long requestLogSize() throws Exception {
		return Files.size(REQUESTS);
	}

	/** What the backend stand-in logged after the log had this size. */
	protected static String requestsSince(long size) throws Exception {
		byte[] log = Files.readAllBytes(REQUESTS);
		return new String(log, (int) size, log.length - (int) size, StandardCharsets.UTF_8);
	}

	/** The last logged request to this path, with its body, out of what requestsSince returned. */
	protected static String request(String requests, String path) {
		int start = requests.lastIndexOf(path + " body=");
		int end = requests.indexOf("\n[backend] ", start);
		return requests.substring(start, end < 0 ? requests.length() : end);
	}

	/** Whether logged requests sent this field with this value (DES3-encoded as the app sends it), as a form or a multipart field. */
	protected static boolean sent(String requests, String field, String value) throws Exception {
		String encoded = DES3.encode(value);
		return requests.contains(field + "=" + URLEncoder.encode(encoded, "UTF-8")) || Pattern.compile(
				"name=\"" + field + "\"\\s+Content-Length: \\d+\\s+" + Pattern.quote(encoded) + "\\s").matcher(requests).find();
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Photo menu → album → crop: hands a cropped picture back as the system's screens would. */
	protected static void addPhoto(Activity form) {
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.tv_pop_xiangce).performClick();
		Intent pick = nextStarted(form);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = nextStarted(form);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
