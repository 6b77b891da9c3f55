/*
 * Tests the launch path from welcome through intro and animation to home, and the content of each
 * home tab. The isFinish preference decides whether the welcome screen opens the intro or goes
 * straight to the animation. MyApplication.isOne = 1 makes the animation start home at once. Each
 * started screen is launched with the Intent the previous one produced, so the chain follows what
 * the app actually sent.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.gartania.toucw.activity.GouWuCheActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	@Before
	public void host() {
		// isOne is a static field that the relaunch test sets to 1, so it is reset before every
		// test to keep that value from carrying over.
		MyApplication.isOne = 0;
		// A sticky broadcast stays available, so a receiver registered for CONNECTIVITY_ACTION
		// after this point still gets it when it registers.
		app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void firstRunShowsTheIntroThenTheAnimationThenHome() throws Exception {
		WelcomeActivity welcome = start(WelcomeActivity.class, null);
		Intent about = nextStarted(welcome);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity intro = start(AboutActivity.class, about);
		// Starting the intro stores isFinish "1", which is what sends later launches past the
		// intro.
		assertEquals("1", pref("isFinish"));
		ViewPager pager = StartRun.find(intro.getWindow().getDecorView(), ViewPager.class);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps to the last of the 4 pages without animation; the enter button is looked for once
		// that page's views exist.
		pager.setCurrentItem(3, false);
		waitUntil(() -> enter(pager) != null);
		enter(pager).performClick();
		Intent anim = nextStarted(intro);
		assertEquals(AppAnimActivity.class.getName(), anim.getComponent().getClassName());
		AppAnimActivity splash = start(AppAnimActivity.class, anim);
		// The animation screen starts home after a delay, so the test polls for the started
		// Intent.
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	/**
	 * Looks only through the pager's current children, since a ViewPager holds only pages near the
	 * current one; returns the first visible enter button, or null.
	 */
	private static View enter(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.image_view_goin_wel);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				return button;
			}
		}
		return null;
	}

	@Test
	public void laterRunGoesStraightToTheAnimation() {
		// With isFinish already "1", the welcome screen skips the intro.
		SharedPreferencesUtil.saveStringData(app(), "isFinish", "1");
		WelcomeActivity welcome = start(WelcomeActivity.class, null);
		assertEquals(AppAnimActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
	}

	@Test
	public void relaunchWhileTheAppIsAliveSkipsTheAnimationToHome() {
		// isOne = 1 marks the app as already running, and home is expected straight after the
		// animation screen starts, with no waiting.
		MyApplication.isOne = 1;
		SharedPreferencesUtil.saveStringData(app(), "isFinish", "1");
		WelcomeActivity welcome = start(WelcomeActivity.class, null);
		AppAnimActivity splash = start(AppAnimActivity.class, nextStarted(welcome));
		assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void mallTabOpenedFromTheEmptyCartSurvivesComingBack() throws Exception {
		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		// The empty cart's 逛逛 button opens home on the mall tab; the lifecycle round trip checks
		// that the product list is still shown afterwards.
		click(cart, R.id.tv_guang);
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, nextStarted(cart)).setup();
		waitUntil(() -> shows(home.get(), "全合成机油 5W-30"));
		home.pause().stop().restart().start().resume();
		assertTrue(shows(home.get(), "全合成机油 5W-30"));
	}

	@Test
	public void eachTabShowsItsContentFromTheBackend() throws Exception {
		login();
		// The activity is made visible so that clicks on the tab buttons reach them; each tab is
		// checked only after waiting for its own content.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		waitUntil(() -> shows(home, "朗逸 2024款 1.5L 自动舒适版"));
		click(home, R.id.imag_home_zhaoche);
		waitUntil(() -> shows(home, "丰田"));
		click(home, R.id.imag_home_shangcheng);
		waitUntil(() -> shows(home, "全合成机油 5W-30"));
		click(home, R.id.imag_home_mcenter);
		// the vouchers' sum from coupon/personal_coupon_num
		waitUntil(() -> shows(home, "30.50"));
	}
}
