/*
 * Robolectric tests of the Me tab inside HomeActivity and of the personal screens it opens. Most
 * tests first store the prefs a login leaves, then drive views, dialogs and started intents
 * through the AppTest helpers. Later screens are usually started from the intent the previous
 * screen launched, so extras travel as they do in the app, and a result is handed back by hand
 * with receiveResult. Backend answers arrive asynchronously, so checks on loaded data use
 * waitUntil, while checks on state that is already drawn assert at once.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.gartania.toucw.activity.CouponListActivity;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.activity.GoldCoinsActivity;
import com.gartania.toucw.activity.HistoryListActivity;
import com.gartania.toucw.activity.InfoCenterActivity;
import com.gartania.toucw.activity.IntegralActivity;
import com.gartania.toucw.activity.IntegralRuleActivity;
import com.gartania.toucw.activity.LianXiActivity;
import com.gartania.toucw.activity.MerchantFaBuActivity;
import com.gartania.toucw.activity.MyCarActivity;
import com.gartania.toucw.activity.MyGoodsDingdanActivity;
import com.gartania.toucw.activity.MyTuangouActivity;
import com.gartania.toucw.activity.MyYuyueActivity;
import com.gartania.toucw.activity.SettingActivity;
import com.gartania.toucw.activity.ShenFenActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.activity.ShouHuoDiZhiActivity;
import com.gartania.toucw.activity.TuiHuanHuoDingDanActivity;
import com.gartania.toucw.activity.VipActivity;
import com.gartania.toucw.activity.YiJianFanKuiActivity;
import com.gartania.toucw.alipay.BZJActivity;
import com.gartania.toucw.alipay.XianXiaJiaNaAcitivity;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppTest {

	/**
	 * Positions in gridview_personal, in the same order as the grid array in
	 * meTabShortcutsOpenTheirScreens: 3 favourites, 4 history, 5 merchant publishing and 7
	 * settings.
	 */
	private static final int SHOUCANG = 3, HISTORY = 4, FABU = 5, SETTING = 7;

	/** The prefs a login leaves (LoginActivity and its personalinfo answer). */
	private static void loggedIn() {
		// login() runs first, so the pairs below overwrite anything it stored under the same keys.
		login();
		for (String[] kv : new String[][] { { "login_mobile", "13812345678" }, { "name", "张伟" },
				{ "integral", "120" }, { "level", "1" }, { "experience", "260" } }) {
			// Every value is stored as a string, including the numbers, because the screens read
			// these prefs as strings (for example, the Me tab shows " 120").
			SharedPreferencesUtil.saveStringData(app(), kv[0], kv[1]);
		}
	}

	private static void set(String key, String value) {
		SharedPreferencesUtil.saveStringData(app(), key, value);
	}

	/** HomeActivity with its fourth tab (PersonalCenterFragment) shown. */
	private static HomeActivity meTab() {
		// A null intent starts HomeActivity as a plain launch, on its first tab.
		HomeActivity home = start(HomeActivity.class, null);
		// Tapping the fourth tab icon is what shows the personal center, so views with ids from
		// that fragment can only be found after this click.
		click(home, R.id.imag_home_mcenter);
		return home;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog was ever shown or the latest one is dismissed, so a test can
		// tell that a button closed it.
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(R.id.tv_message_dialog_show)).getText().toString();
	}

	private static void clickDialog(int buttonId) {
		// Acts on the most recent dialog, so a test must have just opened one; with no dialog,
		// getLatestDialog returns null and this throws.
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
	}

	/**
	 * getChildAt counts attached child views, so the index matches the adapter position only while
	 * the grid's first item is also its first child.
	 */
	private static void clickGrid(HomeActivity home, int index) {
		((GridView) home.findViewById(R.id.gridview_personal)).getChildAt(index)
				.findViewById(R.id.img_personal_item).performClick();
	}

	/**
	 * Reduces the next started intent to its target class name, or to null when nothing was
	 * started.
	 */
	private static String started(Activity activity) {
		Intent intent = nextStarted(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void meTabShowsTheUsersCouponsCoinsAndOrderBadges() throws Exception {
		loggedIn();
		long log = requestLogSize();
		HomeActivity home = meTab();
		// The coupon count arrives from a request, so waiting for it means the backend answers
		// have been applied before the next checks run.
		waitUntil(() -> "2".equals(text(home, R.id.tv_youhuiquan)));
		assertEquals("30.50", text(home, R.id.tv_daijingbi));
		assertEquals("13812345678", text(home, R.id.textView_phone_personal_center));
		// The level and points texts carry a leading space, so the expected strings keep it.
		assertEquals(" 铜牌会员", text(home, R.id.textView_VIP));
		assertEquals(" 120", text(home, R.id.textView_integral));
		assertEquals(View.GONE, home.findViewById(R.id.image_null_login_personal_center).getVisibility());
		// The order badges fill in from a separate answer, so the test waits for a badge to become
		// visible before reading all of them.
		waitUntil(() -> home.findViewById(R.id.tagView_2).getVisibility() == View.VISIBLE);
		assertEquals("1", text(home, R.id.tagView_1));
		assertEquals("2", text(home, R.id.tagView_2));
		assertEquals("1", text(home, R.id.tagView_3));
		// The fourth badge stays GONE, unlike the others, which show counts.
		assertEquals(View.GONE, home.findViewById(R.id.tagView_4).getVisibility());
		assertEquals("1", text(home, R.id.tagView_5));
		// certified (User/is_certificate 0): no "not certified" mark
		waitUntil(() -> "0".equals(pref("rzStatus")));
		assertEquals(View.GONE, home.findViewById(R.id.textView_renzheng_personal_center).getVisibility());
		String requests = requestsSince(log); // the user's data goes encrypted in transit
		for (String path : new String[] { "Goods_user/order_number", "coupon/personal_coupon_num", "User/is_certificate" }) {
			// The trailing space in the pattern ends the path, so a longer path that only starts
			// with one of these names does not satisfy the check.
			assertTrue(path, requests.contains("POST https://api.carportal.example/interface/" + path + " "));
		}
	}

	@Test
	public void loggedOutMeTabAsksToLogInAndThenShowsTheUser() throws Exception {
		// No loggedIn() call here, so the tab is drawn with empty prefs.
		HomeActivity home = meTab();
		assertEquals(View.VISIBLE, home.findViewById(R.id.image_null_login_personal_center).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.denglu_personal_center).getVisibility());
		assertEquals("0.00", text(home, R.id.tv_daijingbi));
		click(home, R.id.tv_all_dingdan);
		// While logged out, an order shortcut opens LoginActivity instead of the orders screen.
		assertEquals(LoginActivity.class.getName(), started(home));
		click(home, R.id.image_null_login_personal_center);
		// The intent is kept because receiveResult below needs the same intent to route the
		// login's result back to this request.
		Intent toLogin = nextStarted(home);

		LoginActivity login = start(LoginActivity.class, toLogin);
		type(login, R.id.shoujihao, "13812345678");
		type(login, R.id.pass, "abc123");
		click(login, R.id.dengButton);
		waitUntil(() -> login.isFinishing());
		// Robolectric does not deliver activity results between separately started activities, so
		// the login's result code and data are passed to HomeActivity by hand here.
		shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitUntil(() -> "13812345678".equals(text(home, R.id.textView_phone_personal_center)));
		waitUntil(() -> " 铜牌会员".equals(text(home, R.id.textView_VIP)));
		assertEquals(View.VISIBLE, home.findViewById(R.id.denglu_personal_center).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.image_null_login_personal_center).getVisibility());
		assertEquals(" 120", text(home, R.id.textView_integral));
	}

	@Test
	public void meTabShortcutsOpenTheirScreens() {
		loggedIn();
		HomeActivity home = meTab();
		int[] orders = { R.id.tv_all_dingdan, R.id.layout_wait_obligation, R.id.layout_wait_delivery,
				R.id.layout_wait_receipt, R.id.layout_wait_pingjia };
		for (int i = 0; i < orders.length; i++) {
			// The five order entries map to order_type by position: the all-orders link gives 1
			// and the to-review entry gives 5.
			click(home, orders[i]);
			Intent intent = nextStarted(home);
			assertEquals(MyGoodsDingdanActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("order_type", 0));
		}
		// Each pair is a view id and the activity class a tap on it must start.
		Object[][] links = { { R.id.layout_sales_return, TuiHuanHuoDingDanActivity.class },
				{ R.id.layout_daijingbi, GoldCoinsActivity.class }, { R.id.layout_youhuiquan, CouponListActivity.class },
				{ R.id.image_message_main_personal_center, InfoCenterActivity.class },
				{ R.id.textView_integral, IntegralActivity.class }, { R.id.textView_VIP, VipActivity.class } };
		for (Object[] link : links) {
			click(home, (Integer) link[0]);
			assertEquals(((Class<?>) link[1]).getName(), started(home));
		}
		click(home, R.id.ziliao_personal_center);
		Intent profile = nextStarted(home);
		assertEquals(CustomerInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile is opened with the extra "login" set to "1".
		assertEquals("1", profile.getStringExtra("login"));
		// Index 5 is null because merchant publishing depends on the certification and deposit
		// prefs, and the next test covers it.
		Class<?>[] grid = { MyCarActivity.class, MyYuyueActivity.class, MyTuangouActivity.class, ShouCangActivity.class,
				HistoryListActivity.class, null, ShouHuoDiZhiActivity.class, SettingActivity.class };
		for (int i = 0; i < grid.length; i++) {
			if (grid[i] != null) {
				clickGrid(home, i);
				assertEquals(grid[i].getName(), started(home));
			}
		}
	}

	@Test
	public void merchantPublishingNeedsCertificationAndABusinessDeposit() throws Exception {
		loggedIn();
		HomeActivity home = meTab();
		// Waiting until the certificate answer has stored rzStatus keeps that late answer from
		// overwriting the values the test sets next.
		waitUntil(() -> "0".equals(pref("rzStatus")));
		set("rzStatus", "1");
		// With rzStatus "1", the publish entry shows the certification dialog, and its positive
		// button opens the profile.
		clickGrid(home, FABU);
		assertEquals("您尚未进行认证，请到个人资料中心进行认证", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		assertEquals(CustomerInfoActivity.class.getName(), started(home));

		set("rzStatus", "0");
		set("shopOrPerson", "1");
		set("bzjStatus", "0");
		// A certified user with shopOrPerson "1" and bzjStatus "0" gets the deposit dialog, and
		// its negative button starts nothing.
		clickGrid(home, FABU);
		assertEquals("尊敬的用户您尚未缴纳保证金，请交完后再来", dialogMessage());
		clickDialog(R.id.btn_negative_dialog_show);
		assertNull(nextStarted(home));

		set("bzjStatus", "1");
		// With the deposit paid, the same shop account reaches the publish screen.
		clickGrid(home, FABU);
		assertEquals(MerchantFaBuActivity.class.getName(), started(home));
		set("shopOrPerson", "2");
		set("bzjStatus", "0");
		// With shopOrPerson "2", publishing opens even though bzjStatus is "0", so the deposit
		// check applies only to "1".
		clickGrid(home, FABU);
		assertEquals(MerchantFaBuActivity.class.getName(), started(home));
	}

	@Test
	public void profileShowsThePersonalInfoAndSavesNewContacts() throws Exception {
		loggedIn();
		HomeActivity home = meTab();
		click(home, R.id.ziliao_personal_center);
		CustomerInfoActivity profile = start(CustomerInfoActivity.class, nextStarted(home));
		// The name comes from the profile's own request, so the wait covers all the fields read
		// after it.
		waitUntil(() -> "张伟".equals(text(profile, R.id.xm)));
		assertEquals("13812345678", text(profile, R.id.zuce));
		assertEquals("13812345678", text(profile, R.id.fs));
		assertEquals("杭州市西湖区文三路88号", text(profile, R.id.cs));
		assertEquals("杭州顺达汽车销售服务有限公司", text(profile, R.id.gs));
		assertEquals(" 已认证", text(profile, R.id.txt_renzheng));
		assertEquals("综合店", text(profile, R.id.text_rz_name));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.image_view_customer_bzj).getVisibility());
		click(profile, R.id.xingming);
		// The name row is not editable, and tapping it only shows this dialog.
		assertEquals("如有修改请联系客服", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		click(profile, R.id.baozheng);
		assertEquals("已缴纳保证金", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);

		click(profile, R.id.lianxi);
		// The contacts intent carries the qq and weixin values that the profile loaded.
		Intent toContacts = nextStarted(profile);
		assertEquals("10245678", toContacts.getStringExtra("qq"));
		assertEquals("zhangwei_car", toContacts.getStringExtra("weixin"));
		LianXiActivity contacts = start(LianXiActivity.class, toContacts);
		assertEquals("13812345678", text(contacts, R.id.shouji));
		// A seven-digit number is rejected with a toast, and the screen stays open.
		type(contacts, R.id.shouji, "1381234");
		click(contacts, R.id.lbaocun);
		assertEquals("请输入正确的手机号", toast());
		type(contacts, R.id.shouji, "13987654321");
		type(contacts, R.id.qq, "7654321");
		click(contacts, R.id.lbaocun);
		waitUntil(() -> contacts.isFinishing());
		assertEquals("保存成功", toast());
		// Saving finishes both the contacts screen and the profile, and a fresh
		// CustomerInfoActivity is then started.
		assertTrue(profile.isFinishing());
		assertEquals(CustomerInfoActivity.class.getName(), started(contacts));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding of the saved picture, as on a device
	public void avatarPickedInTheProfileIsUploadedAndShownOnTheMeTab() throws Exception {
		loggedIn();
		HomeActivity home = meTab();
		click(home, R.id.ziliao_personal_center);
		CustomerInfoActivity profile = start(CustomerInfoActivity.class, nextStarted(home));
		long before = requestLogSize();
		click(profile, R.id.touxiang);
		// The avatar is read on HomeActivity's Me tab, not on the profile, so the check shows the
		// change reaching the other screen.
		ImageView avatar = (ImageView) home.findViewById(R.id.zhaopian_personal_center2);
		Drawable old = avatar.getDrawable();
		addPhoto(profile);
		// The test waits on identity, not content: any new drawable object ends the wait.
		waitUntil(() -> avatar.getDrawable() != old);
		assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
		// The upload request may be sent after the drawable changes, so it gets its own wait.
		waitUntil(() -> requestsSince(before).contains("POST https://api.carnet.example/interface/user/personImg "));
	}

	@Test
	public void personalCertificationUploadsBothIdCardSides() throws Exception {
		loggedIn();
		meTab();
		// The profile is started first so the test can check that a completed certification
		// finishes it.
		CustomerInfoActivity profile = start(CustomerInfoActivity.class, new Intent().putExtra("login", "1"));
		ShenFenActivity activity = start(ShenFenActivity.class, null);
		click(activity, R.id.tv_share);
		// Submitting with no pictures shows this dialog instead of uploading.
		assertEquals("请上传“正”,“反”两面身份证图片", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		// Each side is tapped and then given a photo, front first and back second.
		for (int side : new int[] { R.id.sz, R.id.sf }) {
			click(activity, side);
			addPhoto(activity);
		}
		click(activity, R.id.tv_share);
		waitUntil(() -> "认证正在审核中...".equals(dialogMessage()));
		clickDialog(R.id.btn_positive_dialog_show);
		// After submitting, is_certificate holds "2", the value stored while the certification is
		// under review.
		assertEquals("2", pref("is_certificate"));
		assertTrue(profile.isFinishing());
		assertEquals(CustomerInfoActivity.class.getName(), started(activity));
	}

	@Test
	public void depositShowsTheAmountAndOnlinePaymentStaysUnpaid() throws Exception {
		loggedIn();
		BZJActivity activity = start(BZJActivity.class, null);
		// The amount comes from a request, so the screen's texts are polled until it appears.
		waitUntil(() -> shows(activity, "保证金：¥2000.00"));
		assertTrue(shows(activity, "未缴纳"));
		click(activity, R.id.btn_bzj_alipay);
		// In the test, the online payment ends without completing, and the status stays unpaid.
		waitUntil(() -> "支付未完成，保证金未缴纳".equals(toast()));
		assertTrue(shows(activity, "未缴纳"));
		click(activity, R.id.btn_bzj_xianxia);
		assertEquals(XianXiaJiaNaAcitivity.class.getName(), started(activity));
		// Choosing offline payment sets result code 3 on the deposit screen as well as starting
		// XianXiaJiaNaAcitivity.
		assertEquals(3, shadowOf(activity).getResultCode());
	}

	@Test
	public void pointsShowTheTotalAndTheRecordsAndLinkToTheRules() throws Exception {
		loggedIn();
		IntegralActivity activity = start(IntegralActivity.class, null);
		waitUntil(() -> "320".equals(text(activity, R.id.tv_integral)));
		waitUntil(() -> shows(activity, "每日签到"));
		assertTrue(shows(activity, "+10"));
		assertTrue(shows(activity, "-50"));
		assertTrue(shows(activity, "购物抵扣"));
		click(activity, R.id.tv_integral_rule);
		assertEquals(IntegralRuleActivity.class.getName(), started(activity));
	}

	@Test
	public void vipShowsTheLevelAndTheProgressToTheNextOne() throws Exception {
		loggedIn();
		VipActivity activity = start(VipActivity.class, null);
		// With level "1" stored, the current level is copper and the next one shown is silver.
		waitUntil(() -> "当前铜牌会员".equals(text(activity, R.id.tv_now_vip)));
		assertEquals("银牌会员", text(activity, R.id.tv_next_Vip));
		View all = activity.findViewById(R.id.view_all_integral);
		// The waitUntil below compares now's layout width with all's drawn width; all.getWidth() >
		// 0 keeps the wait from passing before layout, when (int) (0 * 0.4f) is also 0.
		View now = activity.findViewById(R.id.view_now);
		// experience 260 between 100 (V0) and 500 (V1): 40 % of the bar
		waitUntil(() -> all.getWidth() > 0 && now.getLayoutParams().width == (int) (all.getWidth() * 0.4f));
	}

	@Test
	public void favouritesListCarsAndGoodsAndCanBeCleared() throws Exception {
		loggedIn();
		ShouCangActivity activity = start(ShouCangActivity.class, null);
		waitUntil(() -> shows(activity, "朗逸 2024款 1.5L 自动舒适版"));
		assertTrue(shows(activity, "卡罗拉 2024款 1.2T 精英版"));
		assertTrue(shows(activity, "11.68万"));
		// Tapping these two bottom actions in this order deletes the car favourites. The wait then
		// needs both the toast and the empty-list text.
		click(activity, R.id.tv_bottom3);
		click(activity, R.id.tv_bottom2);
		waitUntil(() -> "收藏删除成功".equals(toast()) && shows(activity, "您的车型收藏还空着呐"));
		assertTrue(!shows(activity, "朗逸 2024款 1.5L 自动舒适版"));
		// The goods tab loads its own list, so it needs a fresh wait.
		click(activity, R.id.text_goodshoucang);
		waitUntil(() -> shows(activity, "米其林 浩悦4 205/55R16 轮胎"));
	}

	@Test
	public void historyListsTheCarsSeenAndIsClearedAfterConfirming() throws Exception {
		loggedIn();
		HistoryListActivity activity = start(HistoryListActivity.class, null);
		waitUntil(() -> shows(activity, "朗逸") && shows(activity, "9.99-15.39万"));
		// The clear button is hidden until the edit link below is tapped.
		assertEquals(View.GONE, activity.findViewById(R.id.textView_qingkong_history).getVisibility());
		click(activity, R.id.text_bianji_history);
		click(activity, R.id.textView_qingkong_history);
		assertEquals("确定要清空浏览历史吗？", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		// Clearing takes effect only after the confirm button, and then the empty-history text
		// replaces the list.
		waitUntil(() -> activity.findViewById(R.id.textView_null_history).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.listView_delete).getVisibility());
	}

	@Test
	public void settingsShowTheServicePhoneKeepTheFontSizeAndLogOut() throws Exception {
		loggedIn();
		HomeActivity home = meTab();
		clickGrid(home, SETTING);
		SettingActivity settings = start(SettingActivity.class, nextStarted(home));
		// The service phone arrives from a request, so the wait comes before any tap.
		waitUntil(() -> "400-820-6688".equals(text(settings, R.id.tv_phone1)));
		click(settings, R.id.textView_big_setting);
		// Choosing the big font stores fontStatus "2" at once, with no request.
		assertEquals("2", pref("fontStatus"));
		click(settings, R.id.btn_back_login);
		assertEquals("确定要退出登录吗？", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		// Logging out resets isLogin to "0" and empties userid and login_mobile, then finishes
		// with result code 15.
		assertEquals("0", pref("isLogin"));
		assertEquals("", pref("userid"));
		assertEquals("", pref("login_mobile"));
		assertEquals(15, shadowOf(settings).getResultCode());
		assertTrue(settings.isFinishing());

		// A controller is built here so the same instance can be paused and resumed after the
		// prefs change.
		ActivityController<SettingActivity> again = Robolectric.buildActivity(SettingActivity.class).setup();
		click(again.get(), R.id.btn_back_login);
		assertEquals("您尚未登录", toast());
		loggedIn();
		// After a pause and resume, the screen sees the new login, so the same button now asks to
		// confirm logging out instead of showing the toast.
		again.pause().resume();
		click(again.get(), R.id.btn_back_login);
		assertEquals("确定要退出登录吗？", dialogMessage());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		loggedIn();
		SettingActivity settings = start(SettingActivity.class, null);
		click(settings, R.id.rl_yijianfankui);
		YiJianFanKuiActivity activity = start(YiJianFanKuiActivity.class, nextStarted(settings));
		// An empty entry is refused with a toast, and no request is sent.
		click(activity, R.id.btn_ensure);
		assertEquals("请您输入内容", toast());
		type(activity, R.id.edit_shuru, "希望增加夜间洗车服务");
		click(activity, R.id.btn_ensure);
		// A sent entry finishes the screen, and the toast confirms it.
		waitUntil(() -> activity.isFinishing());
		assertEquals("您的意见已经提交", toast());
	}

	@Test
	public void messagesAndGoldCoinsShowTheUsersRecords() throws Exception {
		loggedIn();
		InfoCenterActivity messages = start(InfoCenterActivity.class, null);
		// The message list loads asynchronously, so the date is checked only after the first
		// message shows.
		waitUntil(() -> shows(messages, "您预约的精致洗车服务已确认，请按时到店。"));
		assertTrue(shows(messages, "2024-03-01 09:30:00"));
		GoldCoinsActivity coins = start(GoldCoinsActivity.class, null);
		// The coins screen shows the same 30.50 total as the Me tab, together with the records
		// that make it up.
		waitUntil(() -> shows(coins, "30.50") && shows(coins, "注册赠送代金币"));
		assertTrue(shows(coins, "保险订单返还代金币"));
	}
}
