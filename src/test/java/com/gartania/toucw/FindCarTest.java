/*
 * Robolectric tests cover the car-finding screens: the brand and series lists, the series and
 * style pages, search, the hot ranking, price filters, comparison, the purchase booking, reviews
 * and pictures. Each test starts a screen with the extras its caller would supply and waits with
 * waitUntil until network answers fill the list adapters. It then reads rows through the adapter
 * or the texts gathered from the window, taps, and checks the intent queued for the next screen.
 * Some tests also bracket the backend's request log with requestLogSize and requestsSince, then
 * use request and sent to check the DES3-encoded fields the app posted.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.gartania.toucw.activity.BaojiaActivity;
import com.gartania.toucw.activity.CanShuActiviy;
import com.gartania.toucw.activity.CarDetailsActivity;
import com.gartania.toucw.activity.CarKoubeiActivity;
import com.gartania.toucw.activity.ChoiceCarActivity;
import com.gartania.toucw.activity.ChooseCarResultActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.DuibiXiangqingActivity;
import com.gartania.toucw.activity.GouCheGuanJiaActivity;
import com.gartania.toucw.activity.HotListActivity;
import com.gartania.toucw.activity.ImageNewActivity;
import com.gartania.toucw.activity.LookTupianActivity;
import com.gartania.toucw.activity.MoreCarActivity;
import com.gartania.toucw.activity.MoreChooseCarResultActivity;
import com.gartania.toucw.activity.MoreNewTupianActivity;
import com.gartania.toucw.activity.PingLunActivity;
import com.gartania.toucw.activity.SearchActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.activity.ZhaoCheActivity;
import com.gartania.toucw.app.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindCarTest extends AppTest {

	/** All texts of a list row as the adapter builds it (drawer rows are laid out while hidden). */
	private static String row(AdapterView<?> list, int position) {
		// Builds a fresh row view through getView with no convertView, so a row can be read even
		// when it is not laid out. For example, the quick-filter grid's fourth entry reads "SUV|".
		StringBuilder sb = new StringBuilder();
		texts(list.getAdapter().getView(position, null, list), sb);
		return sb.toString();
	}

	/**
	 * Walks the view tree depth first and appends every TextView's text followed by '|'. Buttons
	 * extend TextView, so their labels appear too.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * The expected strings in these tests put a newline and two spaces before each shown text, as
	 * in "\n  A".
	 */
	private static String shown(Activity activity) {
		StringBuilder sb = new StringBuilder();
		StartRun.collectTexts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * Passes the position as both position and id, then idles the main looper so work posted by
	 * the click handler runs before the test checks the result.
	 */
	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a list that a fragment puts on screen to get its adapter. */
	private static ListView listOf(Activity activity, int id) throws Exception {
		// The fragment adds the list to the window later, so the wait checks both that the view
		// exists and that it has an adapter. The list is looked up again after the wait.
		waitUntil(() -> activity.findViewById(id) != null && ((ListView) activity.findViewById(id)).getAdapter() != null);
		return (ListView) activity.findViewById(id);
	}

	/**
	 * Unlike the AccountTest version, there is no null check, so every caller first waits until a
	 * dialog exists.
	 */
	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_show)).getText().toString();
	}

	/**
	 * These are the extras the series lists pass on, with prices in yuan. For example, min_money
	 * 129900 and max_money 189900 are shown as 12.99-18.99万.
	 */
	private static Intent seriesIntent() {
		return new Intent().putExtra("sid", "2101").putExtra("vehicle_rank", "紧凑型车").putExtra("country_name", "德国")
				.putExtra("max_money", "189900").putExtra("min_money", "129900").putExtra("car_style_name", "速腾")
				.putExtra("big_img", "uploads/series/s2101.jpg").putExtra("smart_displacement", "1.2")
				.putExtra("big_displacement", "1.4");
	}

	/**
	 * These are the extras a style row passes to the details page, with prices in yuan.
	 */
	private static Intent detailsIntent() {
		return new Intent().putExtra("sid", "2101").putExtra("style_name", "2024款 280TSI DSG舒适版")
				.putExtra("min_price", "116800").putExtra("guide_price", "129900").putExtra("car_id", "31001");
	}

	@Test
	public void findCarTabListsBrandsByLetterAndTheDrawerListsTheBrandsSeries() throws Exception {
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.imag_home_zhaoche);
		ListView brands = (ListView) home.findViewById(R.id.country_lvcountry);
		// The wait is for more than one row before the letter-grouped brand list is checked.
		waitUntil(() -> brands.getAdapter().getCount() > 1);
		// Each letter header is shown directly before the brands filed under it.
		assertTrue(shown(home).contains("\n  A\n  奥迪\n  阿尔法·罗密欧\n  B\n  宝马"));

		((ListView) brands.getChildAt(1).findViewById(R.id.lv_item)).getChildAt(0).findViewById(R.id.lookcar_linear).performClick();
		// Tapping the first brand under the second letter opens the right drawer, whose series
		// list is filled later.
		ListView series = listOf(home, R.id.listView_top_drawer_right_list);
		// Row 0 is a maker header with a single text, and row 1 is the first series.
		assertEquals("一汽-大众|", row(series, 0));
		assertTrue(row(series, 1).startsWith("速腾|"));
		// Position 2 is the second series, and its sid, name and lowest price are passed on to the
		// series page.
		clickItem(series, 2);
		Intent next = nextStarted(home);
		assertEquals(ChoiceCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2102", next.getStringExtra("sid"));
		assertEquals("迈腾", next.getStringExtra("car_style_name"));
		assertEquals("186900", next.getStringExtra("min_money"));
	}

	@Test
	public void findCarTabLinksOpenFiltersSearchAndFavouritesOnlyWhenLoggedIn() throws Exception {
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.imag_home_zhaoche);
		click(home, R.id.textView_shoucan_zhaoche);
		// Favourites open the login screen while logged out, and the favourites screen only after
		// login() has stored the flags.
		assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		login();
		click(home, R.id.textView_shoucan_zhaoche);
		assertEquals(ShouCangActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		click(home, R.id.sousuo_zhaoche);
		assertEquals(SearchActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		click(home, R.id.textView_more_pipei_zhaoche);
		assertEquals(MoreCarActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		AdapterView<?> quick = (AdapterView<?>) home.findViewById(R.id.gv_lookcar_pipei);
		assertEquals("SUV|", row(quick, 3));
		// The fourth quick-filter entry, labelled SUV, opens the result screen with id "4".
		clickItem(quick, 3);
		Intent next = nextStarted(home);
		assertEquals(ChooseCarResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("id"));
	}

	@Test
	public void seriesPageListsStylesByEngineAndOpensTheStylesDetails() throws Exception {
		ChoiceCarActivity choice = start(ChoiceCarActivity.class, seriesIntent());
		ListView styles = (ListView) choice.findViewById(R.id.listView_choice_car);
		waitUntil(() -> styles.getAdapter() != null);
		assertEquals("速腾", ((TextView) choice.findViewById(R.id.textView_paizi_choice_car)).getText().toString());
		// Both prices are divided by 10000 with two decimals kept: 129900 becomes 12.99 and 189900
		// becomes 18.99, giving 12.99-18.99万.
		assertEquals("12.99-18.99万", ((TextView) choice.findViewById(R.id.textView_jiage_choice_car)).getText().toString());
		// The picture count comes from the network answer, not from the extras.
		assertEquals("共48张图片", ((TextView) choice.findViewById(R.id.text_number)).getText().toString());
		// Row 0 is a group header for an engine, and the styles follow it.
		assertEquals("1.2升 涡轮增压|", row(styles, 0));
		// The style row shows the guide price 129900 as 12.99万 and the lowest price 116800 as
		// 11.68万.
		assertTrue(row(styles, 1).startsWith("2024款 280TSI DSG舒适版|12.99万|11.68万|"));
		clickItem(styles, 1);
		Intent next = nextStarted(choice);
		assertEquals(CarDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31001", next.getStringExtra("car_id"));
		assertEquals("116800", next.getStringExtra("min_price"));
		assertEquals("2101", next.getStringExtra("sid"));
	}

	@Test
	public void carDetailsShowPriceCountsAndDealersTheFavouriteTogglesAndACityCanBePicked() throws Exception {
		// Toggling the favourite needs a logged-in user, so the flags are stored before the screen
		// starts.
		login();
		CarDetailsActivity details = start(CarDetailsActivity.class, detailsIntent());
		ListView dealers = (ListView) details.findViewById(R.id.listView_tuijian_car_details);
		waitUntil(() -> dealers.getAdapter() != null);
		String shown = shown(details);
		assertTrue(shown.contains("\n  2024款 280TSI DSG舒适版\n  11.68万\n  可团购"));
		assertTrue(shown.contains("\n  36 评论") && shown.contains("\n  4 家报价") && shown.contains("\n  48张预览图片"));
		assertTrue(shown.contains("\n  杭州大众西湖4S店") && shown.contains("\n  12.58万") && shown.contains("\n  11.85万"));

		// The first tap adds the favourite and the second removes it. Each tap waits for its
		// answer toast before the next one.
		click(details, R.id.image_shoucang_car_details);
		waitUntil(() -> "收藏成功".equals(toast()));
		click(details, R.id.image_shoucang_car_details);
		waitUntil(() -> "取消收藏成功".equals(toast()));

		click(details, R.id.textView_choice_details_dizhi);
		ListView provinces = (ListView) details.findViewById(R.id.mlistview_1);
		waitUntil(() -> provinces.getAdapter() != null);
		// Picking a province opens a popup window whose city list sits inside a
		// PullToRefreshListView. The actual ListView is reached through getRefreshableView.
		clickItem(provinces, 1);
		PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView cityList = ((PullToRefreshListView) cities.getContentView().findViewById(R.id.ptr_listview_only)).getRefreshableView();
		clickItem(cityList, 1);
		// The chosen city is saved under "city", copied into the address label, and the popup is
		// dismissed.
		assertEquals("广州", pref("city"));
		assertEquals("广州", ((TextView) details.findViewById(R.id.textView_choice_details_dizhi)).getText().toString());
		assertFalse(cities.isShowing());
	}

	@Test
	public void carDetailsButtonsOpenConfigReviewsQuotesAndAddToCompare() throws Exception {
		CarDetailsActivity details = start(CarDetailsActivity.class, detailsIntent());
		click(details, R.id.textView_canshu_car_detaisls);
		Intent config = nextStarted(details);
		assertEquals(CanShuActiviy.class.getName(), config.getComponent().getClassName());
		// The config page gets the car id as "cid" and the lowest price as "m", both unchanged.
		assertEquals("31001", config.getStringExtra("cid"));
		assertEquals("116800", config.getStringExtra("m"));
		click(details, R.id.layout_4s_baojia);
		Intent quotes = nextStarted(details);
		assertEquals(BaojiaActivity.class.getName(), quotes.getComponent().getClassName());
		assertEquals("1", quotes.getStringExtra("num"));
		click(details, R.id.textView_yuyue_car_details);
		// Booking a test drive sends a logged-out user to the login screen instead.
		assertEquals(LoginActivity.class.getName(), nextStarted(details).getComponent().getClassName());

		login();
		click(details, R.id.textView_duibi_car_detaisls);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		// Adding to the comparison shows a dialog once the answer arrives.
		assertEquals("添加成功", dialogMessage());
		click(details, R.id.layout_look_koubei);
		Intent reviews = nextStarted(details);
		assertEquals(CarKoubeiActivity.class.getName(), reviews.getComponent().getClassName());
		// The reviews page receives the group-buy label as shown on the details page.
		assertEquals("可团购", reviews.getStringExtra("tuangou"));
		assertEquals("2024款 280TSI DSG舒适版", reviews.getStringExtra("style_name"));
	}

	@Test
	public void searchShowsHotSeriesThenTheTypedResultsWhichOpenTheSeries() throws Exception {
		SearchActivity search = start(SearchActivity.class, null);
		AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.remeng_search_activity);
		waitUntil(() -> hot.getAdapter().getCount() > 0);
		assertEquals("朗逸|", row(hot, 0));
		// The results list stays hidden until something is typed.
		assertEquals(View.GONE, search.findViewById(R.id.listview_search_activity).getVisibility());

		// Typing alone starts the search, with no click. When results arrive the hot section is
		// hidden.
		type(search, R.id.et_search_activity, "帕");
		ListView results = (ListView) search.findViewById(R.id.listview_search_activity);
		waitUntil(() -> results.getAdapter().getCount() > 0);
		assertEquals(View.GONE, search.findViewById(R.id.rmss).getVisibility());
		// Row 1 of the results is the series whose sid 2104 and lowest price 181900 are passed on.
		assertEquals("帕萨特|", row(results, 1));
		clickItem(results, 1);
		Intent next = nextStarted(search);
		assertEquals(ChoiceCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2104", next.getStringExtra("sid"));
		assertEquals("181900", next.getStringExtra("min_money"));
	}

	@Test
	public void hotRankingListsSeriesAndOpensTheSeriesPage() throws Exception {
		HotListActivity hot = start(HotListActivity.class, null);
		ListView list = (ListView) hot.findViewById(R.id.mlistview_1);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		// The ranking shows price ranges in 万 with two decimals.
		assertTrue(shown(hot).contains("\n  卡罗拉\n  11.58万-15.98万"));
		clickItem(list, 1);
		Intent next = nextStarted(hot);
		assertEquals(ChoiceCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2201", next.getStringExtra("sid"));
		assertEquals("卡罗拉", next.getStringExtra("car_style_name"));
	}

	@Test
	public void quickFilterResultsSortByPriceAndATapOpensTheRowShown() throws Exception {
		ChooseCarResultActivity result = start(ChooseCarResultActivity.class, new Intent().putExtra("id", "4"));
		AdapterView<?> grid = (AdapterView<?>) result.findViewById(R.id.choose_car_gv);
		// The three results first appear in the same order that choose_car_bigsale restores at the
		// end.
		waitUntil(() -> grid.getAdapter().getCount() == 3);
		assertEquals("朗逸|9.99-14.99万|", row(grid, 0));
		// Sorting by high price puts the row with the highest maximum first (15.98) and the lowest
		// last (13.98). Sorting by low price reverses that.
		click(result, R.id.choose_car_highprice);
		assertEquals("卡罗拉|11.58-15.98万|", row(grid, 0));
		assertEquals("轩逸|8.98-13.98万|", row(grid, 2));
		click(result, R.id.choose_car_belowprice);
		assertEquals("轩逸|8.98-13.98万|", row(grid, 0));
		clickItem(grid, 0);
		// After sorting, a tap opens the row as shown, so position 0 gives sid 2501 rather than
		// the first row of the original order.
		assertEquals("2501", nextStarted(result).getStringExtra("sid"));
		click(result, R.id.choose_car_bigsale);
		assertEquals("朗逸|9.99-14.99万|", row(grid, 0));
	}

	@Test
	public void advancedChooserScalesPricesToYuanAndRefusesAMinAboveTheMax() throws Exception {
		MoreCarActivity more = start(MoreCarActivity.class, null);
		View go = more.findViewById(R.id.img_dianji_morematch);
		// The go button stays invisible until a filter is chosen.
		assertEquals(View.INVISIBLE, go.getVisibility());
		click(more, R.id.txt_morecar_suv);
		assertEquals(View.VISIBLE, go.getVisibility());
		click(more, R.id.img_dianji_morematch);
		Intent next = nextStarted(more);
		assertEquals(MoreChooseCarResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("SUV", next.getStringExtra("level"));
		// With only the SUV level chosen, the level is sent and min is sent as an empty string.
		assertEquals("", next.getStringExtra("min"));

		// A second tap deselects SUV, so level is sent empty.
		click(more, R.id.txt_morecar_suv);
		type(more, R.id.morecar_et_belowprice, "10");
		type(more, R.id.morecar_et_highprice, "20");
		click(more, R.id.img_dianji_morematch);
		next = nextStarted(more);
		assertEquals("", next.getStringExtra("level"));
		// Prices are typed in 万 and multiplied by 10000, then sent as float strings: 10 becomes
		// "100000.0" and 20 becomes "200000.0".
		assertEquals("100000.0", next.getStringExtra("min"));
		assertEquals("200000.0", next.getStringExtra("max"));

		type(more, R.id.morecar_et_highprice, "5");
		click(more, R.id.img_dianji_morematch);
		// A maximum of 5 below the minimum of 10 is refused. Nothing is started and the maximum
		// field is cleared.
		assertNull(nextStarted(more));
		assertEquals("", ((TextView) more.findViewById(R.id.morecar_et_highprice)).getText().toString());

		// The log size is taken before the result screen starts, so only its own requests are
		// searched. sent looks for the DES3-encoded values.
		long log = requestLogSize();
		MoreChooseCarResultActivity result = start(MoreChooseCarResultActivity.class, next);
		AdapterView<?> grid = (AdapterView<?>) result.findViewById(R.id.choose_car_gv);
		waitUntil(() -> grid.getAdapter().getCount() == 3);
		String search = request(requestsSince(log), "/interface/more/result_order");
		assertTrue(search, sent(search, "min", "100000.0") && sent(search, "max", "200000.0"));
		click(result, R.id.choose_car_highprice);
		assertEquals("卡罗拉|11.58-15.98万|", row(grid, 0));
	}

	@Test
	public void configPageLoadsTheStylesParametersAndAddsItToCompare() throws Exception {
		CanShuActiviy config = start(CanShuActiviy.class, new Intent().putExtra("cid", "31001").putExtra("m", "116800"));
		String page = shadowOf((WebView) config.findViewById(R.id.wb_imageTv)).getLastLoadedUrl();
		// The URL carries the price in 万: 116800 / 10000 = 11.68.
		assertTrue(page, page.endsWith("/interface/brand/parameterConfig?cid=31001&m=11.68&f=2"));
		click(config, R.id.tv_share);
		// On this screen tv_share adds the style to the comparison, and it needs a login first.
		assertEquals(LoginActivity.class.getName(), nextStarted(config).getComponent().getClassName());
		login();
		click(config, R.id.tv_share);
		waitUntil(() -> shadowOf(config).peekNextStartedActivity() != null);
		Intent added = nextStarted(config);
		// The comparison screen is started with status 1003. Given that extra, it shows the
		// "added" dialog as it opens.
		assertEquals(1003, added.getIntExtra("status", 0));

		start(DuiBiActivity.class, added);
		assertEquals("添加成功", dialogMessage());
	}

	@Test
	public void compareDrawerAddsAStyleAndStartingNeedsTwoToFourPicks() throws Exception {
		login();
		DuiBiActivity compare = start(DuiBiActivity.class, null);
		ListView list = (ListView) compare.findViewById(R.id.lv_duibi);
		// The stored comparison list holds two styles before anything is added.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("朗逸 2024款 1.5L 自动舒适版|", row(list, 0));

		click(compare, R.id.tv_duibi_tianjia);
		// The drawer is stepped through in order, brand, series, then style. Each list is filled
		// by its own answer, so listOf waits for each one.
		clickItem(listOf(compare, R.id.lv_PinPai_XinXi), 0);
		clickItem(listOf(compare, R.id.listView_top_drawer_right_list_two), 1);
		ListView styles = listOf(compare, R.id.lv_car_child);
		Object shownList = list.getAdapter();
		// Tapping the third style's name adds it. The comparison list then gets a new adapter,
		// which is what the wait detects.
		styles.getAdapter().getView(2, null, styles).findViewById(R.id.tv_car_style_name_fragment).performClick();
		waitUntil(() -> list.getAdapter() != shownList);
		// The added style's car id and series id are kept in the map held by MyApplication.
		assertEquals("31002", MyApplication.getMap().get("car_id"));
		assertEquals("2101", MyApplication.getMap().get("sid"));

		click(compare, R.id.btn_start_duibi);
		// Starting with nothing picked is refused with a toast.
		assertEquals("抱歉，请选择两款及以上对比车型", toast());
		clickItem(list, 0);
		clickItem(list, 1);
		click(compare, R.id.btn_start_duibi);
		Intent next = shadowOf(compare).getNextStartedActivityForResult().intent;
		assertEquals(DuibiXiangqingActivity.class.getName(), next.getComponent().getClassName());
		// The two picked rows' ids are joined with a comma and passed to a screen started for a
		// result.
		assertEquals("1001,1021", next.getStringExtra("id"));

		DuibiXiangqingActivity detail = start(DuibiXiangqingActivity.class, next);
		String url = shadowOf((WebView) detail.findViewById(R.id.wv_duibi_xiangqing)).getLastLoadedUrl();
		// The detail page loads a URL that carries the same comma-joined ids.
		assertTrue(url, url.endsWith("/interface/brand/contrasts?id=1001,1021"));
	}

	@Test
	public void purchaseButlerChecksThePhoneAndTheSmsCodeBeforeBooking() throws Exception {
		login();
		GouCheGuanJiaActivity butler = start(GouCheGuanJiaActivity.class, new Intent().putExtra("style_name", "2024款 280TSI DSG舒适版")
				.putExtra("car_style_id", "31001").putExtra("subscribe_type", "1").putExtra("car_price", "116800"));
		assertEquals("2024款 280TSI DSG舒适版", ((TextView) butler.findViewById(R.id.textView_car_goucheguanjia)).getText().toString());
		long log = requestLogSize();
		type(butler, R.id.editText_phone_goucheguanjia, "1381234");
		click(butler, R.id.textView_yzm_goucheguanjia);
		// A seven-digit phone number is refused before any code is requested.
		assertEquals("请输入正确的手机号", toast());
		type(butler, R.id.editText_phone_goucheguanjia, "13812345678");
		click(butler, R.id.button_tijiao_goucheguanjia);
		// Submitting with no code is refused locally.
		assertEquals("验证码为空", toast());
		click(butler, R.id.textView_yzm_goucheguanjia);
		waitUntil(() -> "验证码已发送".equals(toast()));
		type(butler, R.id.editText_yzm_goucheguanjia, "111111");
		click(butler, R.id.button_tijiao_goucheguanjia);
		// A code that does not match is refused right after the click.
		assertEquals("验证码错误", toast());
		type(butler, R.id.editText_yzm_goucheguanjia, "624817");
		click(butler, R.id.button_tijiao_goucheguanjia);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		// The phone number is masked in the confirmation, keeping the first three and last four
		// digits: 13812345678 becomes 138****5678.
		assertEquals("138****5678\n预约成功", dialogMessage());
		String requests = requestsSince(log); // the phone, the code and the booking go encrypted in transit
		assertTrue(requests, requests.contains("POST https://api.carsite.example/interface/Bespeck/send_yzm ")
				&& requests.contains("POST https://api.carsite.example/interface/Updateversion/addbespeck "));
	}

	@Test
	public void reviewsShowRatiosAndAWrittenReviewReturnsOk() throws Exception {
		login();
		CarKoubeiActivity reviews = start(CarKoubeiActivity.class, new Intent().putExtra("cid", "31001")
				.putExtra("style_name", "2024款 280TSI DSG舒适版").putExtra("min_price", "116800").putExtra("tuangou", "可团购"));
		// The satisfaction ratio appears only once the reviews answer arrives.
		waitUntil(() -> shown(reviews).contains("满意75%"));
		assertTrue(shown(reviews).contains("\n  油耗低，空间大，家用很合适。"));
		click(reviews, R.id.tv_share);
		// Writing a review is started for a result, and the style's cid is passed as fields_id.
		Intent write = shadowOf(reviews).getNextStartedActivityForResult().intent;
		assertEquals(PingLunActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("31001", write.getStringExtra("fields_id"));

		PingLunActivity pingLun = start(PingLunActivity.class, write);
		click(pingLun, R.id.button_pinglun);
		// An empty review is refused before anything is sent.
		assertEquals("评论不能为空", toast());
		type(pingLun, R.id.editText_neirong_pinglun, "省油");
		click(pingLun, R.id.button_pinglun);
		waitUntil(pingLun::isFinishing);
		assertEquals("评论提交成功", toast());
		// On success the screen shows a toast, sets RESULT_OK and closes itself.
		assertEquals(Activity.RESULT_OK, shadowOf(pingLun).getResultCode());
	}

	@Test
	public void picturesAreGroupedByTypeAndOpenTheViewerAndTheMoreGrid() throws Exception {
		Intent intent = new Intent().putExtra("name", "car_id").putExtra("id", "2101").putExtra("car_id", "31001")
				.putExtra("url_series", "http://api.carsite.example/interface/New_image/car_series_attr")
				.putExtra("url_car_color", "http://api.carsite.example/interface/New_image/get_attr_color_image")
				.putExtra("url_more_car", "http://api.carsite.example/interface/New_image/get_image")
				.putExtra("title", "2024款 280TSI DSG舒适版").putExtra("car_num", 1);
		ImageNewActivity pictures = start(ImageNewActivity.class, intent);
		ListView groups = (ListView) pictures.findViewById(R.id.mlistview_1);
		waitUntil(() -> groups.getAdapter() != null);
		// The style label above the picture groups is hidden.
		assertEquals(View.GONE, pictures.findViewById(R.id.textView_chexing_tupian).getVisibility());
		// The first group row shows its picture count, a "more" link and the group name.
		assertEquals("3张|更多|外观|", row(groups, 0));

		View first = groups.getChildAt(0);
		first.findViewById(R.id.textView_waiguan_more_tupian).performClick();
		Intent more = nextStarted(pictures);
		assertEquals(MoreNewTupianActivity.class.getName(), more.getComponent().getClassName());
		// The "more" link passes the group's colour id and the car id to the grid screen.
		assertEquals("1", more.getStringExtra("attr_color_id"));
		assertEquals("31001", more.getStringExtra("car_id"));
		((ViewGroup) first.findViewById(R.id.gv_item_listview_tupian)).getChildAt(1)
				.findViewById(R.id.iv_item_my_grid_view).performClick();
		LookTupianActivity viewer = start(LookTupianActivity.class, nextStarted(pictures));
		// Tapping the second picture opens the viewer at that picture: index 1 is shown as "2" of
		// "/3".
		assertEquals("2", ((TextView) viewer.findViewById(R.id.textView_num_look_fragment)).getText().toString());
		assertEquals("/3", ((TextView) viewer.findViewById(R.id.textView_sum_look_fragment)).getText().toString());
		assertFalse(viewer.isFinishing());
	}

	@Test
	public void brandFinderFilesBrandsUnderTheirPinyinInitialAndTheSideBarJumpsToALetter() throws Exception {
		ZhaoCheActivity finder = start(ZhaoCheActivity.class, null);
		ListView brands = (ListView) finder.findViewById(R.id.country_lvcountry);
		// The wait ends once seven rows are laid out, and those rows are then checked in order.
		waitUntil(() -> brands.getChildCount() == 7);
		assertTrue(shown(finder).contains("\n  A\n  奥迪\n  B\n  宝马\n  本田\n  比亚迪\n  D\n  大众\n  F\n  丰田\n  福特"));

		View sideBar = finder.findViewById(R.id.sidrbar);
		int[] at = new int[2];
		sideBar.getLocationOnScreen(at);
		// The touch lands in the middle of the side bar's width, at 1.5/27 of its height. The
		// assertions that follow expect this point to select B.
		float x = at[0] + sideBar.getWidth() / 2f, y = at[1] + sideBar.getHeight() * 1.5f / 27;
		long down = SystemClock.uptimeMillis();
		// DOWN and UP share one down time, so they form a single tap. Each event is recycled after
		// it is dispatched.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
			finder.dispatchTouchEvent(event);
			event.recycle();
		}
		View firstB = brands.getChildAt(1);
		assertEquals("B|宝马|", row(brands, 1));
		firstB.getLocationOnScreen(at);
		// After the jump, the B header is scrolled to the very top of the screen.
		assertEquals(0, at[1]);
	}
}
