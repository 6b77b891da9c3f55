/*
 * Robolectric tests for the group-buy screens (团车), service shops and bookings. Each test starts a
 * screen and waits for its list or header to fill. It then taps grid cells, list rows or buttons
 * and checks the text, toast or dialog that follows, and the Intent the screen starts next with
 * its extras. The helpers below read text, build and tap adapter rows, read the latest custom
 * dialog and fetch a fragment page. Several tests repeat an action after calling login() to
 * compare what a guest gets with what a signed-in user gets.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.gartania.toucw.activity.AllServiceActivity;
import com.gartania.toucw.activity.AllServiceChildActivity;
import com.gartania.toucw.activity.BDDingweiActivity;
import com.gartania.toucw.activity.DingWeiActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.FuWuFaBuActivity;
import com.gartania.toucw.activity.FuwuDetailsActivity;
import com.gartania.toucw.activity.KouBeiActivity;
import com.gartania.toucw.activity.MyTuangouActivity;
import com.gartania.toucw.activity.MyYuyueActivity;
import com.gartania.toucw.activity.PingLunActivity;
import com.gartania.toucw.activity.ServiceActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.activity.TuanCheActivity;
import com.gartania.toucw.activity.TuanCheBrandActivity;
import com.gartania.toucw.activity.TuanCheBrandCarActivity;
import com.gartania.toucw.activity.TuanCheXiangQingActivity;
import com.gartania.toucw.fragment.ShouCangFragment;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Group buys (团车) and services / bookings (洗车, 保养, 预约). A tall screen lays out every row of the small lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupBuyAndServicesTest extends AppTest {

	/**
	 * Joins the text of every view under the given root through StartRun.collectTexts, so a whole
	 * fragment page or window can be searched with contains() rather than one TextView at a time.
	 */
	private static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		StartRun.collectTexts(view, sb);
		return sb.toString();
	}

	/**
	 * Casts straight to TextView, so the id must name a TextView (or subclass) present in the
	 * activity's layout, or the call throws.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a fresh row view instead of a laid-out child, so rows that are off
	 * screen can be tapped too; the position also serves as the row id.
	 */
	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Draining the main looper lets whatever the click posted (a startActivity, a toast, a
		// dialog) run before the caller asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns "" rather than null when no dialog exists, so the waitUntil lambdas can call
	 * equals() on it directly; any dialog found must contain tv_message_dialog_show.
	 */
	private static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tv_message_dialog_show)).getText().toString();
	}

	/**
	 * The index follows the order in which the activity's fragment manager holds its fragments;
	 * the view is null until that fragment has created it.
	 */
	private static View page(FragmentActivity activity, int index) {
		return activity.getSupportFragmentManager().getFragments().get(index).getView();
	}

	/**
	 * Both ids go as String extras under the keys the list screens are checked to send, so the
	 * detail screen is opened as if from a list row.
	 */
	private static Intent deal(String carId, String groupId) {
		return new Intent().putExtra("car_id", carId).putExtra("group_id", groupId);
	}

	@Test
	public void groupBuyListShowsDealsAndBrandsAndRefusesAnExpiredDeal() throws Exception {
		TuanCheActivity activity = start(TuanCheActivity.class, null);
		// The list arrives asynchronously, so the test polls until the first deal's title is on
		// screen before reading prices and brands.
		waitUntil(() -> shows(activity, "朗逸 2024款 1.5L 自动舒适版"));
		assertTrue(shows(activity, "¥11.28万"));
		assertTrue(shows(activity, "东风日产"));
		AdapterView<?> brands = (AdapterView<?>) activity.findViewById(R.id.gv_tuanche_brand);
		assertEquals(10, brands.getAdapter().getCount()); // 6 brands padded to two rows of five
		// Cell 1 is the second real brand; its extras carry the id "2" and the name 丰田.
		tap(brands, 1);
		Intent brand = nextStarted(activity);
		assertEquals(TuanCheBrandCarActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("2", brand.getStringExtra("brand_id"));
		assertEquals("丰田", brand.getStringExtra("brand_name"));
		// With 6 brands in cells 0 to 5, cell 8 is padding and tapping it starts nothing.
		tap(brands, 8);
		assertNull(nextStarted(activity));

		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.mlistview_1);
		// Row 1 is an open deal, so it opens the detail screen with its car id and group id.
		tap(list, 1);
		Intent detail = nextStarted(activity);
		assertEquals(TuanCheXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("31001", detail.getStringExtra("car_id"));
		assertEquals("41", detail.getStringExtra("group_id"));
		tap(list, 3); // stop_date 2023-12-31
		// An expired deal is refused with a toast, and nothing is started.
		assertEquals("团购已过期", toast());
		assertNull(nextStarted(activity));
		// The 更多 link opens the full brand grid.
		click(activity, R.id.tv_tuanche_brand_more);
		assertEquals(TuanCheBrandActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void brandGridOpensTheGroupBuysOfOneBrand() throws Exception {
		TuanCheBrandActivity grid = start(TuanCheBrandActivity.class, null);
		waitUntil(() -> shows(grid, "宝马"));
		AdapterView<?> brands = (AdapterView<?>) grid.findViewById(R.id.gv_tuanChe_Brand);
		assertEquals(10, brands.getAdapter().getCount());
		// Cell 9 of the 10 is padding and starts nothing; cell 6 is a real brand whose id is "4".
		tap(brands, 9);
		assertNull(nextStarted(grid));
		tap(brands, 6);
		Intent intent = nextStarted(grid);
		assertEquals("4", intent.getStringExtra("brand_id"));

		// The Intent captured from the grid is handed to start(), so the car list gets exactly the
		// brand extras the grid sent and shows the brand name as its title.
		TuanCheBrandCarActivity cars = start(TuanCheBrandCarActivity.class, intent);
		assertEquals("宝马", text(cars, R.id.tv_action_name1));
		waitUntil(() -> shows(cars, "速腾 2024款 300TSI DSG尊贵版"));
		tap((AdapterView<?>) cars.findViewById(R.id.lv_tuanche_brand_car), 1);
		Intent detail = nextStarted(cars);
		assertEquals(TuanCheXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("31003", detail.getStringExtra("car_id"));
		assertEquals("44", detail.getStringExtra("group_id"));
	}

	@Test
	public void groupBuyDetailShowsTheDealAndSwitchesConfigNotesAndProcessTabs() throws Exception {
		TuanCheXiangQingActivity activity = start(TuanCheXiangQingActivity.class, deal("31001", "41"));
		waitUntil(() -> shows(activity, "朗逸 2024款 1.5L 自动舒适版"));
		assertEquals("11.28万", text(activity, R.id.textView_jiage_xiangqing));
		assertEquals("2030-06-30", text(activity, R.id.textView_shijian_xiangqing));
		assertEquals("德国 紧凑型车", text(activity, R.id.textView_guojia_xiangqing));
		assertEquals("排量 1.5L", text(activity, R.id.textView_youhao_xiangqing));
		assertEquals("共48张图片", text(activity, R.id.textView_num_tuanche_xiangqing));
		assertEquals("36评论", text(activity, R.id.textView_pnum_tuanche_xiangqing));
		WebView config = (WebView) activity.findViewById(R.id.webWiew_tuanche_xiangqing);
		// The config tab loads a page whose URL carries the car id and price from the deal.
		assertTrue(shadowOf(config).getLastLoadedUrl().contains("cid=31001&m=11.28&f=1"));

		// The notes tab replaces the config WebView, so the WebView is no longer shown.
		click(activity, R.id.tv_tuangou_xuzhi);
		waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("报名免费"));
		assertFalse(config.isShown());
		// The process tab replaces the notes text; only the indicator under the third tab is
		// visible, and the first is INVISIBLE, keeping its layout space.
		click(activity, R.id.tv_tuangou_liucheng);
		waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("第一步：在线报名"));
		assertFalse(texts(activity.getWindow().getDecorView()).contains("报名免费"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_3_tuangou_detial).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_1_tuangou_detial).getVisibility());
	}

	@Test
	public void groupBuyDetailSendsGuestsToLoginAndLetsMembersBookSaveAndCompare() throws Exception {
		TuanCheXiangQingActivity activity = start(TuanCheXiangQingActivity.class, deal("31001", "41"));
		waitUntil(() -> shows(activity, "朗逸 2024款 1.5L 自动舒适版"));
		// As a guest, both booking and saving the deal lead to the login screen.
		click(activity, R.id.textView_yuyue_xiangqing);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		click(activity, R.id.image_shoucang_xiangqing);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		// After login, booking shows the stored mobile in full, a newline, then the success line;
		// the service detail test instead expects the number masked.
		login();
		SharedPreferencesUtil.saveStringData(app(), "login_mobile", "13800000008");
		click(activity, R.id.textView_yuyue_xiangqing);
		waitUntil(() -> dialog().equals("13800000008\n预约团购成功"));
		// The favourite button toggles: the first tap saves and the second tap removes.
		click(activity, R.id.image_shoucang_xiangqing);
		waitUntil(() -> "收藏成功".equals(toast()));
		click(activity, R.id.image_shoucang_xiangqing);
		waitUntil(() -> "取消收藏成功".equals(toast()));
		// tv_share opens the compare screen with status 1003, started asynchronously, hence the
		// poll.
		click(activity, R.id.tv_share);
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent compare = nextStarted(activity);
		assertEquals(DuiBiActivity.class.getName(), compare.getComponent().getClassName());
		assertEquals(1003, compare.getIntExtra("status", 0));
	}

	@Test
	public void koubeiShowsTheDealsReviewsAndJoinsTheGroupBuy() throws Exception {
		login();
		TuanCheXiangQingActivity detail = start(TuanCheXiangQingActivity.class, deal("31001", "41"));
		waitUntil(() -> shows(detail, "朗逸 2024款 1.5L 自动舒适版"));
		// The koubei Intent from the detail screen is passed on, and the header is asserted
		// without waiting, so title, price and date are already set once start() returns.
		click(detail, R.id.linear_detail_koubei);
		KouBeiActivity activity = start(KouBeiActivity.class, nextStarted(detail));
		assertEquals("朗逸 2024款 1.5L 自动舒适版", text(activity, R.id.textView_paizi_koubei));
		assertEquals("11.28万", text(activity, R.id.textView_jiage_koubei));
		assertEquals("2030-06-30", text(activity, R.id.textView_shijian_koubei));
		waitUntil(() -> shows(activity, "油耗低，空间大，家用很合适。"));
		// Satisfied and dissatisfied shares arrive with the reviews and are shown as whole
		// percentages.
		assertEquals("满意75%", text(activity, R.id.textView_manyi_koubei));
		assertEquals("不满意8%", text(activity, R.id.textView_bumanyi_koubei));

		// Booking here raises a platform AlertDialog, read through ShadowAlertDialog rather than
		// the custom dialog helper.
		click(activity, R.id.textView_yuyue_koubei);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("预约团购成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// On this screen tv_share opens the comment screen for the car, with comment_type "1".
		click(activity, R.id.tv_share);
		Intent comment = nextStarted(activity);
		assertEquals(PingLunActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("31001", comment.getStringExtra("fields_id"));
		assertEquals("1", comment.getStringExtra("comment_type"));
	}

	@Test
	public void myGroupBuysListBookedDealsAndOpenOnlyTheOpenOnes() throws Exception {
		login();
		MyTuangouActivity activity = start(MyTuangouActivity.class, null);
		waitUntil(() -> shows(activity, "思域 2024款 240TURBO CVT劲动版"));
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.mlistview_1);
		tap(list, 1); // stop_date 2023-12-31
		assertNull(nextStarted(activity));
		// Row 0 is still open, so it opens the detail with its group and car ids.
		tap(list, 0);
		Intent detail = nextStarted(activity);
		assertEquals(TuanCheXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("41", detail.getStringExtra("group_id"));
		assertEquals("31001", detail.getStringExtra("car_id"));
	}

	@Test
	public void favouriteGroupBuysTabListsSavedDealsAndOpensOne() throws Exception {
		login();
		ShouCangActivity activity = start(ShouCangActivity.class, null);
		// Switches to the group-buy favourites tab, which is fragment index 1.
		click(activity, R.id.text_tuangoushoucang);
		View tab = page(activity, 1);
		waitUntil(() -> texts(tab).contains("卡罗拉 2024款 1.2T 精英版"));
		assertTrue(texts(tab).contains("11.28万"));
		TextView edit = (TextView) tab.findViewById(R.id.tv_bottom3);
		// Edit mode flips the button text to 完成 and reveals tv_bottom2; tapping a row still opens
		// the deal's detail.
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_bottom2).getVisibility());
		tap((AdapterView<?>) tab.findViewById(R.id.listView_my_tuangou), 1);
		Intent detail = nextStarted(activity);
		assertEquals(TuanCheXiangQingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("32001", detail.getStringExtra("car_id"));
		assertEquals("42", detail.getStringExtra("group_id"));
	}

	@Test
	public void favouritesScreenAsksForTheSignedInUsersList() throws Exception {
		login();
		// Marks the request log length, so requestsSince() returns only the requests made by this
		// screen.
		long log = requestLogSize();
		start(ShouCangFragment.class, null);
		waitUntil(() -> requestsSince(log).contains("/interface/Collect/collect_list"));
		// The collect_list request must send user_id "8", the id the test expects for the
		// signed-in user.
		assertTrue(sent(request(requestsSince(log), "/interface/Collect/collect_list"), "user_id", "8"));
	}

	@Test
	public void allServicesGridOpensTheShopsOfOneServiceItem() throws Exception {
		AllServiceActivity activity = start(AllServiceActivity.class, null);
		// Page 0 is the beauty category, whose grid lists items such as 贴膜.
		View beauty = page(activity, 0);
		waitUntil(() -> texts(beauty).contains("贴膜"));
		AdapterView<?> grid = (AdapterView<?>) beauty.findViewById(R.id.gv_all_service);
		assertEquals(8, grid.getAdapter().getCount()); // 5 items padded to two rows of four
		// Cell 6 lies past the 5 real items and starts nothing; cell 2 is 保养, with category id
		// "3".
		tap(grid, 6);
		assertNull(nextStarted(activity));
		tap(grid, 2);
		Intent intent = nextStarted(activity);
		assertEquals(AllServiceChildActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("保养", intent.getStringExtra("service_name"));
		assertEquals("3", intent.getStringExtra("service_category_id"));
		// tv_gongneng_shengji moves the pager to page 2.
		click(activity, R.id.tv_gongneng_shengji);
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_address_manage)).getCurrentItem());
	}

	@Test
	public void shopsOfAServiceItemListNearbyOffersAndOpenTheDetail() throws Exception {
		// The coordinates are saved before start, so the list can show distances such as 1.52km
		// and the detail Intent forwards the same strings.
		SharedPreferencesUtil.saveStringData(app(), "lat", "30.29");
		SharedPreferencesUtil.saveStringData(app(), "lon", "120.11");
		AllServiceChildActivity activity = start(AllServiceChildActivity.class,
				new Intent().putExtra("service_name", "洗车").putExtra("service_category_id", "1"));
		assertEquals("洗车服务", text(activity, R.id.tv_action_name1));
		waitUntil(() -> shows(activity, "捷通汽车服务中心"));
		assertTrue(shows(activity, "外观清洗、内饰吸尘"));
		assertTrue(shows(activity, "¥35.00元"));
		assertTrue(shows(activity, "1.52km"));
		// The merchant publish entry stays hidden for a user who is not a certified merchant.
		assertEquals(View.GONE, activity.findViewById(R.id.linear_shangjia_service).getVisibility());
		// Taps through the inner ListView that the pull-to-refresh wrapper returns; row 2 opens
		// offer 731.
		tap(((PullToRefreshListView) activity.findViewById(R.id.ptr_listview_only)).getRefreshableView(), 2);
		Intent detail = nextStarted(activity);
		assertEquals(FuwuDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("731", detail.getStringExtra("service_offer_id"));
		assertEquals("30.29", detail.getStringExtra("lat"));
		assertEquals("120.11", detail.getStringExtra("lon"));
	}

	@Test
	public void publishEntryShowsOnlyForCertifiedMerchants() throws Exception {
		login();
		// A signed-in user without merchant status sees no publish entry.
		ServiceActivity plain = start(ServiceActivity.class, new Intent().putExtra("type", "1"));
		assertEquals(View.GONE, plain.findViewById(R.id.txt_shangjia_service_activity).getVisibility());
		// rzStatus "0" together with shopOrPerson "2" make the entry appear and open the publish
		// screen, both here and on the service-item shop list.
		SharedPreferencesUtil.saveStringData(app(), "rzStatus", "0");
		SharedPreferencesUtil.saveStringData(app(), "shopOrPerson", "2");
		ServiceActivity merchant = start(ServiceActivity.class, new Intent().putExtra("type", "1"));
		click(merchant, R.id.txt_shangjia_service_activity);
		assertEquals(FuWuFaBuActivity.class.getName(), nextStarted(merchant).getComponent().getClassName());
		AllServiceChildActivity child = start(AllServiceChildActivity.class,
				new Intent().putExtra("service_name", "洗车").putExtra("service_category_id", "1"));
		click(child, R.id.tv_shangjia_service);
		assertEquals(FuWuFaBuActivity.class.getName(), nextStarted(child).getComponent().getClassName());
	}

	@Test
	public void washServicesListNearestFirstAndOpenTheDetail() throws Exception {
		// type "1" opens the wash services page, titled 洗车服务.
		ServiceActivity activity = start(ServiceActivity.class, new Intent().putExtra("type", "1"));
		assertEquals("洗车服务", text(activity, R.id.tv_action_name1));
		View wash = page(activity, 0);
		waitUntil(() -> texts(wash).contains("安驰汽车美容"));
		String shown = texts(wash);
		assertTrue(shown.indexOf("捷通汽车服务中心") < shown.indexOf("安驰汽车美容")); // 1.52 km before 3.28 km
		// Row 1 opens offer 701, and the detail receives 39.91 and 116.46 as lat and lon.
		tap(((PullToRefreshListView) wash.findViewById(R.id.ptr_xichefuwu)).getRefreshableView(), 1);
		Intent detail = nextStarted(activity);
		assertEquals(FuwuDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("701", detail.getStringExtra("service_offer_id"));
		assertEquals("39.91", detail.getStringExtra("lat"));
		assertEquals("116.46", detail.getStringExtra("lon"));
		// The 保养 tab changes the title and moves the pager to page 1.
		click(activity, R.id.txt_baoyang_service_activity);
		assertEquals("保养服务", text(activity, R.id.tv_action_name1));
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_address_manage)).getCurrentItem());
	}

	@Test
	public void serviceDetailShowsTheShopAndBooksTheChosenPackage() throws Exception {
		FuwuDetailsActivity activity = start(FuwuDetailsActivity.class, new Intent().putExtra("lat", "39.91")
				.putExtra("lon", "116.46").putExtra("service_offer_id", "701"));
		// The shop name arrives asynchronously, so the rest of the header is read once it is set.
		waitUntil(() -> text(activity, R.id.txt_shop_fuwu_details).equals("捷通汽车服务中心"));
		assertEquals("08:30-18:00", text(activity, R.id.txt_time_fuwu_details));
		assertEquals("北京省北京市朝阳区建国路88号", text(activity, R.id.txt_location_fuwu_details));
		assertEquals("备注：请提前预约", text(activity, R.id.txt_beizhu_fuwu_details));
		assertEquals("36单", text(activity, R.id.txt_cons_orders));
		assertEquals("120人", text(activity, R.id.txt_service_con));
		assertEquals(5f, ((RatingBar) activity.findViewById(R.id.ratingBar_service)).getRating(), 0f); // 4.8 rounded up
		assertEquals("010-85550021", text(activity, R.id.txt_phone_fuwu_details));

		// img_show_dialog opens the package panel, which holds the booking button.
		click(activity, R.id.img_show_dialog);
		assertTrue(activity.findViewById(R.id.txt_yuyue_fuwu_details).isShown());
		// A guest's booking is sent to login first.
		click(activity, R.id.txt_yuyue_fuwu_details);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		// image_maintenance fills the package list; row 2 is 大保养, and choosing it changes the
		// shown order count to 8单.
		click(activity, R.id.image_maintenance);
		AbsListView packages = (AbsListView) activity.findViewById(R.id.listView_service_two);
		assertTrue(texts(packages.getAdapter().getView(2, null, packages)).contains("大保养"));
		tap(packages, 2);
		assertEquals("8单", text(activity, R.id.txt_cons_orders));
		login();
		SharedPreferencesUtil.saveStringData(app(), "login_mobile", "13800000008");
		// Signed in, the booking dialog masks the middle of the mobile, for example 13800000008
		// becomes 138****0008, followed by a newline and 预约成功.
		click(activity, R.id.txt_yuyue_fuwu_details);
		waitUntil(() -> dialog().equals("138****0008\n预约成功"));
		// tv_header_null closes the package panel, so the list is no longer shown.
		click(activity, R.id.tv_header_null);
		assertFalse(packages.isShown());
	}

	@Test
	public void serviceDetailOpensTheShopOnTheMap() throws Exception {
		FuwuDetailsActivity detail = start(FuwuDetailsActivity.class, new Intent().putExtra("lat", "39.91")
				.putExtra("lon", "116.46").putExtra("service_offer_id", "701"));
		// The location row starts the map screen with the shop's coordinates, shown as 纬度 and 经度.
		click(detail, R.id.relative_layout_loc_fuwu_details);
		DingWeiActivity map = start(DingWeiActivity.class, nextStarted(detail));
		assertEquals("纬度：39.91  经度：116.46", text(map, R.id.tv_dingwei_position));
		// Empty lat and lon strings make the map screen show 暂无位置信息.
		DingWeiActivity none = start(DingWeiActivity.class, new Intent().putExtra("lat", "").putExtra("lon", ""));
		assertEquals("暂无位置信息", text(none, R.id.tv_dingwei_position));
	}

	@Test
	public void myBookingsListCarAndServiceBookingsAndOpenTheMap() throws Exception {
		login();
		MyYuyueActivity activity = start(MyYuyueActivity.class, null);
		// Page 0 lists car bookings; an ended row only shows a dialog, and an open row opens the
		// map screen with the booking id.
		View cars = page(activity, 0);
		waitUntil(() -> texts(cars).contains("本田雅阁 2024款 260TURBO 精英版"));
		AdapterView<?> carList = ((PullToRefreshListView) cars.findViewById(R.id.ptr_listview_only)).getRefreshableView();
		tap(carList, 2); // stop_date 2023-06-30
		assertEquals("该预约已结束", dialog());
		assertNull(nextStarted(activity));
		tap(carList, 1);
		Intent map = nextStarted(activity);
		assertEquals(BDDingweiActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("501", map.getStringExtra("id"));

		// txt_fuwu_my_yuyue switches to the service bookings page (index 1), whose row 1 carries
		// id "601".
		click(activity, R.id.txt_fuwu_my_yuyue);
		View services = page(activity, 1);
		waitUntil(() -> texts(services).contains("杭州车之家汽车服务中心"));
		tap(((PullToRefreshListView) services.findViewById(R.id.ptr_listview_only)).getRefreshableView(), 1);
		assertEquals("601", nextStarted(activity).getStringExtra("id"));
	}
}
