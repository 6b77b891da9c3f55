/*
 * Tests the insurance flow (quote, buy, car-owner data, ID upload, order tracking), violation
 * lookup, the city pickers and the my-cars screens. Many screens start another for a result.
 * forResult takes the Intent the caller started, the test starts the callee with it, and
 * returnResult hands the callee's result code and data back through receiveResult, chaining two
 * activities without a real back stack. row() gives a ListView a fixed size and lays it out so a
 * row's child view exists to be clicked. pickYear drives the date dialog, and touch sends raw
 * MotionEvents for the swipe-to-delete test.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.gartania.toucw.activity.AddCarActivity;
import com.gartania.toucw.activity.BXSFZActivity;
import com.gartania.toucw.activity.BaoXianChaXunActivity;
import com.gartania.toucw.activity.BaoXianCheZhuListActivity;
import com.gartania.toucw.activity.BaoXianDetailActivity;
import com.gartania.toucw.activity.BaoXianDingDanDetailActivity;
import com.gartania.toucw.activity.BaoXianGongSisActivity;
import com.gartania.toucw.activity.BaoXianListActivity;
import com.gartania.toucw.activity.BaoXianMainAcitvity;
import com.gartania.toucw.activity.BaoXianMianFeiActivity;
import com.gartania.toucw.activity.BaoXianPhoneActivity;
import com.gartania.toucw.activity.CheZhuXinxiActivity;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.activity.LogBookActivity;
import com.gartania.toucw.activity.MapLookActivity;
import com.gartania.toucw.activity.MyCarActivity;
import com.gartania.toucw.activity.MyCarXinXiActivity;
import com.gartania.toucw.activity.PlateNumberActivity;
import com.gartania.toucw.activity.PositionActivity;
import com.gartania.toucw.activity.PositionAllActivity;
import com.gartania.toucw.activity.QueryNumberActivity;
import com.gartania.toucw.activity.WeiZhangChaXunActivity;
import com.gartania.toucw.bean.MyCarInfo;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InsuranceAndCarToolsTest extends AppTest {

	/**
	 * Collects the text of the whole window, dialogs excluded, so a screen can be searched for any
	 * string it shows.
	 */
	private static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		StartRun.collectTexts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lays the list out tall enough to hold its rows and returns the row at the adapter position. */
	private static View row(ListView list, int position) {
		// Exact specs of 1080 by 6000 px force a layout tall enough for every row used here;
		// getChildAt counts from the first visible row, so position 2 with first visible 0 is
		// child 2, and a row that was not laid out gives null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 6000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tapRow(ListView list, int position) {
		// Clicks the laid-out child at that position, using the position as the row id as well.
		list.performItemClick(row(list, position), position, position);
	}

	private static ListView refreshList(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.ptr_listview_only)).getRefreshableView();
	}

	private static String dialogMessage() {
		// Reads the latest custom dialog, so a dialog must already be showing or the lookup
		// throws.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_show)).getText().toString();
	}

	/** Picks a date in the shown date picker (year only changed) and taps 确定. */
	private static void pickYear(int year) {
		// Takes the first NumberPicker StartRun finds in the dialog; the callers' startsWith(year
		// + "-") checks show it is the year column.
		View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		StartRun.find(panel, NumberPicker.class).setValue(year);
		// Clicks every touchable Button labelled 确定, which confirms the picked date.
		for (View v : panel.getTouchables()) {
			if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
				v.performClick();
			}
		}
	}

	private static Intent forResult(Activity activity) {
		// Removes and returns the next for-result Intent; it throws if the activity started none.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Hands what the callee set as its result back to the caller that started it with request. */
	private static void returnResult(Activity caller, Intent request, Activity callee) {
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	private static Intent quoteIntent() {
		// A quote for offer 101 from insurer 1 (平安车险), bought by purchase_way "1" for a car priced
		// "15"; the phone and quote screens read these String extras.
		Bundle bundle = new Bundle();
		bundle.putString("purchase_way", "1");
		bundle.putString("insurance_offer_id", "101");
		bundle.putString("insurance_id", "1");
		bundle.putString("insurance_name", "平安车险");
		bundle.putString("car_price", "15");
		return new Intent().putExtras(bundle);
	}

	@Test
	public void insuranceHomeQuotesPricesForTheCarPriceAndBuyLeadsToPhoneOrQuote() throws Exception {
		BaoXianMainAcitvity activity = start(BaoXianMainAcitvity.class, null);
		ListView list = (ListView) activity.findViewById(R.id.mlistview_1);
		// The list holds 4 insurers once loaded; until then no row can be built.
		waitUntil(() -> list.getCount() == 4);
		// Buying before a car price and date are entered shows a dialog and starts nothing.
		row(list, 1).findViewById(R.id.tv_baoxian_GouMai).performClick();
		assertEquals("请输入购置价和登记日期", dialogMessage());
		assertNull(nextStarted(activity));

		// Entering 15 as the price makes the screen recompute, and both the header and row 1 then
		// show 4680元.
		activity.ed_car_price.setText("15");
		waitUntil(() -> text(activity, R.id.tv_baoxian_main_youhui_price).equals("保险优惠价格4680元"));
		assertEquals("4680元", ((TextView) row(list, 1).findViewById(R.id.tv_baoxian_price)).getText().toString());
		// A guest's purchase goes to the phone screen with the offer, price and purchase way.
		row(list, 1).findViewById(R.id.tv_baoxian_GouMai).performClick();
		Intent phone = nextStarted(activity);
		assertEquals(BaoXianPhoneActivity.class.getName(), phone.getComponent().getClassName());
		assertEquals("101", phone.getStringExtra("insurance_offer_id"));
		assertEquals("15", phone.getStringExtra("car_price"));
		assertEquals("1", phone.getStringExtra("purchase_way"));

		login();
		// Signed in, row 2 opens the quote for 人保车险, offer 102, directly.
		row(list, 2).findViewById(R.id.tv_baoxian_GouMai).performClick();
		Intent quote = nextStarted(activity);
		assertEquals(BaoXianDetailActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals("人保车险", quote.getStringExtra("insurance_name"));
		assertEquals("102", quote.getStringExtra("insurance_offer_id"));

		// tv_share opens the progress query, and the 免费险 image opens the free-insurance screen.
		click(activity, R.id.tv_share);
		assertEquals(BaoXianChaXunActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		click(activity, R.id.image_MianFeiXian);
		assertEquals(BaoXianMianFeiActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void phoneScreenChecksTheSmsCodeThenLogsInAndOpensTheQuote() throws Exception {
		BaoXianPhoneActivity activity = start(BaoXianPhoneActivity.class, quoteIntent());
		// A 5-digit number shows the hint; an 11-digit one hides it as INVISIBLE.
		type(activity, R.id.ed_baoxian_phone, "13800");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_phone_tishi).getVisibility());
		type(activity, R.id.ed_baoxian_phone, "13800000001");
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_phone_tishi).getVisibility());
		click(activity, R.id.btn_yzm);
		waitUntil(() -> "验证码已发送".equals(toast()));

		// A wrong code shows the code hint and starts nothing; "123456" passes, opens the quote,
		// and isLogin is later saved as "1".
		type(activity, R.id.ed_baoxian_yzm, "000000");
		click(activity, R.id.tv_next);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_baoxian_yzm_tishi).getVisibility());
		assertNull(nextStarted(activity));

		type(activity, R.id.ed_baoxian_yzm, "123456");
		click(activity, R.id.tv_next);
		Intent quote = nextStarted(activity);
		assertEquals(BaoXianDetailActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals("平安车险", quote.getStringExtra("insurance_name"));
		assertEquals("15", quote.getStringExtra("car_price"));
		waitUntil(() -> "1".equals(pref("isLogin")));
	}

	@Test
	public void quoteSumsTheCoverageAndSubmitsTheOrderForAChosenCarOwner() throws Exception {
		login();
		BaoXianDetailActivity activity = start(BaoXianDetailActivity.class, quoteIntent());
		// The total equals compulsory plus commercial cover, 950.00 + 3780.00 = 4730.00, and the
		// saving shown is 250.00.
		waitUntil(() -> text(activity, R.id.tv_bx_money).equals("¥4730.00"));
		assertEquals("950.00元", text(activity, R.id.tv_jiaoqiang_money));
		assertEquals("3780.00元", text(activity, R.id.tv_shangbaomoney));
		waitUntil(() -> text(activity, R.id.tv_bxheader_jiesheng_money).equals("¥250.00"));

		// Submitting without a car owner only toasts.
		click(activity, R.id.tv_bx_shenqing);
		assertEquals("请添加车主信息", toast());

		// The owner list is opened for a result; tapping its row 2 sets that owner as the result,
		// and the plate 沪 B67890 appears on the quote.
		click(activity, R.id.layout_choice_chezhu);
		Intent request = forResult(activity);
		BaoXianCheZhuListActivity owners = start(BaoXianCheZhuListActivity.class, request);
		waitUntil(() -> texts(owners).contains("李娜"));
		tapRow(refreshList(owners), 2);
		returnResult(activity, request, owners);
		assertEquals("沪 B67890", text(activity, R.id.tv_chepai_choice).trim());

		// Both the check_order POST and the order_insurance POST must appear among the requests
		// made after this mark.
		long log = requestLogSize();
		click(activity, R.id.tv_bx_shenqing);
		waitUntil(() -> "您的申请已经提交成功".equals(toast()));
		String requests = requestsSince(log); // the owner's data goes encrypted in transit
		assertTrue(requests, requests.contains("POST https://api.carinsure.example/interface/Insurance/check_order ")
				&& requests.contains("POST https://api.carinsure.example/interface/Insurance/order_insurance "));
		// On success the quote opens insurance home with the commit_win extra and finishes itself.
		Intent home = nextStarted(activity);
		assertEquals(BaoXianMainAcitvity.class.getName(), home.getComponent().getClassName());
		assertEquals("commit_win", home.getStringExtra("commit_win"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void choosingAnotherInsurerReturnsItToTheQuote() throws Exception {
		login();
		BaoXianDetailActivity quote = start(BaoXianDetailActivity.class, quoteIntent());
		// The insurer chooser is started for a result and receives the current insurer id "1".
		click(quote, R.id.rel_baoxiangongsi);
		Intent request = forResult(quote);
		assertEquals("1", request.getStringExtra("insurance_id"));

		BaoXianGongSisActivity kept = start(BaoXianGongSisActivity.class, request);
		waitUntil(() -> ((GridView) kept.findViewById(R.id.mgridview_4)).getCount() == 3);
		// Confirming without a new pick returns the current offer 101 and 平安车险.
		click(kept, R.id.tv_share);
		assertEquals("101", shadowOf(kept).getResultIntent().getStringExtra("insurance_offer_id"));
		assertEquals("平安车险", shadowOf(kept).getResultIntent().getStringExtra("insurance_name"));

		BaoXianGongSisActivity chooser = start(BaoXianGongSisActivity.class, request);
		GridView grid = (GridView) chooser.findViewById(R.id.mgridview_4);
		waitUntil(() -> grid.getCount() == 3);
		// measure(0, 0) uses UNSPECIFIED specs; the fixed layout then creates the grid's children,
		// so child 2 exists to be clicked.
		grid.measure(0, 0);
		grid.layout(0, 0, 1080, 3000);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		click(chooser, R.id.tv_share);
		// Choosing cell 2 returns RESULT_OK with insurer id "3", and the quote's title and insurer
		// name change to 太平洋车险.
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("3", shadowOf(chooser).getResultIntent().getStringExtra("insurance_id"));
		returnResult(quote, request, chooser);
		assertEquals("太平洋车险", text(quote, R.id.tv_action_name1));
		assertEquals("太平洋车险", text(quote, R.id.tv_another_bx_name).trim());
	}

	@Test
	public void addCarOwnerChecksEachFieldThenSavesAndRefreshesTheList() throws Exception {
		login();
		BaoXianCheZhuListActivity owners = start(BaoXianCheZhuListActivity.class, null);
		click(owners, R.id.tv_add_chezhu);
		Intent request = forResult(owners);
		CheZhuXinxiActivity form = start(CheZhuXinxiActivity.class, request);
		// The title 车主信息 marks a new owner; the edit test expects 编辑车主信息.
		assertEquals("车主信息", text(form, R.id.tv_action_name1));

		// Each save reports only the first failing field, in this order: name, ID photo, plate,
		// frame number, first registration date.
		click(form, R.id.btn_cz_queding);
		assertEquals("请填写车主姓名", toast());
		type(form, R.id.tv_czname, "王强");
		click(form, R.id.btn_cz_queding);
		assertEquals("请上传身份证照片", toast());
		// Each entry pairs the result extra key with its field id, stored as a string and parsed
		// back; the upload is simulated by delivering a RESULT_OK Intent with a path under that
		// key.
		String[][] uploads = {{"sfz", "" + R.id.tv_cz_shehfenzheng}, {"xsz", "" + R.id.tv_cz_xingshizheng}, {"syx", "" + R.id.tv_cz_shangyexian}};
		for (String[] upload : uploads) {
			click(form, Integer.parseInt(upload[1]));
			shadowOf(form).receiveResult(forResult(form), Activity.RESULT_OK, new Intent().putExtra(upload[0], "uploads/" + upload[0] + ".jpg"));
			assertEquals("已经上传", text(form, Integer.parseInt(upload[1])));
		}
		// A 5-character plate is refused and a 6-character one passes; a 17-character all-digit
		// frame number is refused, while the letter-and-digit one passes.
		type(form, R.id.tv_cz_chepai, "A1234");
		click(form, R.id.btn_cz_queding);
		assertEquals("请填写正确的车牌号", toast());
		type(form, R.id.tv_cz_chepai, "A12345");
		type(form, R.id.tv_cz_chejiahao, "12345678901234567");
		click(form, R.id.btn_cz_queding);
		assertEquals("请填写正确的车架号", toast());
		type(form, R.id.tv_cz_chejiahao, "LSVAB2180E2123456");
		type(form, R.id.tv_cz_fadongji, "E123456");
		type(form, R.id.tv_cz_zuowei, "5");
		click(form, R.id.btn_cz_queding);
		assertEquals("请选择初次时间", toast());

		// The province picker is a popup GridView; cell 2 sets 沪, clicked with a null view.
		click(form, R.id.rel_czxinxi_quyu);
		GridView provinces = StartRun.find(
				shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), GridView.class);
		provinces.performItemClick(null, 2, 2);
		assertEquals("沪", text(form, R.id.tv_quyu));
		click(form, R.id.tv_cz_chuci);
		pickYear(2018);
		assertTrue(text(form, R.id.tv_cz_chuci).startsWith("2018-"));

		// A successful save sets RESULT_OK; passing that back makes the owner list reload and show
		// 张伟.
		click(form, R.id.btn_cz_queding);
		waitUntil(() -> "添加成功".equals(toast()));
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		returnResult(owners, request, form);
		waitUntil(() -> texts(owners).contains("张伟"));
	}

	@Test
	public void editCarOwnerUpdatesItAndDeleteRemovesTheRow() throws Exception {
		login();
		BaoXianCheZhuListActivity owners = start(BaoXianCheZhuListActivity.class, null);
		ListView list = refreshList(owners);
		waitUntil(() -> texts(owners).contains("李娜"));
		// The edit button on row 1 opens the form filled with that owner's name and plate.
		row(list, 1).findViewById(R.id.tv_chezhu_bianji_item).performClick();
		CheZhuXinxiActivity form = start(CheZhuXinxiActivity.class, forResult(owners));
		assertEquals("编辑车主信息", text(form, R.id.tv_action_name1));
		assertEquals("张伟", text(form, R.id.tv_czname));
		assertEquals("A12345", text(form, R.id.tv_cz_chepai));
		type(form, R.id.tv_cz_fadongji, "E654321");
		// Saving the changed engine number toasts 修改成功 and returns status "1003".
		click(form, R.id.btn_cz_queding);
		waitUntil(() -> "修改成功".equals(toast()));
		assertEquals("1003", shadowOf(form).getResultIntent().getStringExtra("status"));

		// Row 2's delete asks for confirmation; after the positive button the row for 李娜 goes away
		// and CarUser_size is stored as "1".
		row(list, 2).findViewById(R.id.tv_chezhu_delect_item).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog_show).performClick();
		waitUntil(() -> !texts(owners).contains("李娜"));
		assertTrue(texts(owners).contains("张伟"));
		assertEquals("1", pref("CarUser_size"));
	}

	@Test
	public void idCardUploadNeedsBothSidesAndReturnsTheUploadedPath() throws Exception {
		BXSFZActivity activity = start(BXSFZActivity.class, new Intent());
		// The loop runs once per side; before each side the submit still toasts, because two
		// images are needed.
		for (int id : new int[] {R.id.img_bx_zheng, R.id.img_bx_fan}) {
			click(activity, R.id.tv_share);
			assertEquals("请上传两张图片", toast());
			click(activity, id);
			PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			// The 相册 entry starts a picker for a result; the first result delivers the image Uri,
			// and a second result carries a 20x20 bitmap under "data".
			menu.getContentView().findViewById(R.id.tv_pop_xiangce).performClick();
			shadowOf(activity).receiveResult(forResult(activity), Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://media/external/images/1")));
			shadowOf(activity).receiveResult(forResult(activity), Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		}
		click(activity, R.id.tv_share);
		// After both sides the upload runs and the screen finishes, returning the uploaded path
		// under "sfz" and saving it in path_return_sfz.
		waitUntil(activity::isFinishing);
		assertEquals("图片已上传成功！", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("uploads/insurance/up1.jpg", shadowOf(activity).getResultIntent().getStringExtra("sfz"));
		assertEquals("uploads/insurance/up1.jpg", pref("path_return_sfz"));
	}

	@Test
	public void progressQueryListsThePhonesOrdersAndShowsAnOrdersDetail() throws Exception {
		BaoXianChaXunActivity query = start(BaoXianChaXunActivity.class, null);
		// A 7-digit number shows the hint; an 11-digit one proceeds asynchronously, and the
		// started Intent is kept in an array because the lambda cannot assign a local.
		type(query, R.id.ed_chaxun_phone, "1380000");
		click(query, R.id.tv_down_chaxun);
		assertEquals(View.VISIBLE, query.findViewById(R.id.tv_chaxun_tishi).getVisibility());
		type(query, R.id.ed_chaxun_phone, "13800000001");
		click(query, R.id.tv_down_chaxun);
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(query)) != null);

		BaoXianListActivity orders = start(BaoXianListActivity.class, next[0]);
		ListView list = (ListView) orders.findViewById(R.id.mlistview_1);
		// The phone has 2 orders; tapping row 0 opens the detail for order 501 with the mobile
		// passed along.
		assertEquals(2, list.getCount());
		assertEquals("订单号：BX202402150002",
				((TextView) row(list, 1).findViewById(R.id.tv_baoxian_order_number)).getText().toString());
		tapRow(list, 0);
		Intent detailIntent = nextStarted(orders);
		assertEquals("501", detailIntent.getStringExtra("order_id"));
		assertEquals("13800000001", detailIntent.getStringExtra("mobile"));

		BaoXianDingDanDetailActivity detail = start(BaoXianDingDanDetailActivity.class, detailIntent);
		waitUntil(() -> text(detail, R.id.tv_bxdd_status).equals("订单状态：正在审核中"));
		assertEquals("平安车险", text(detail, R.id.tv_bxdd_name));
		assertTrue(text(detail, R.id.tv_bxdd_items).contains("第三者责任险  ¥1350.00"));
		assertEquals("保费：¥4680.00", text(detail, R.id.tv_bxdd_price));
		assertEquals("优惠：¥200.00", text(detail, R.id.tv_bxdd_discount));
		assertTrue(texts(detail).contains("保养抵用券"));
	}

	@Test
	public void violationQueryNeedsEveryFieldThenListsTheViolations() throws Exception {
		login();
		SharedPreferencesUtil.saveStringData(app(), "city", "北京");
		ActivityController<WeiZhangChaXunActivity> controller = Robolectric.buildActivity(WeiZhangChaXunActivity.class,
				new Intent(app(), WeiZhangChaXunActivity.class)).setup();
		WeiZhangChaXunActivity activity = controller.get();
		// The weather header loads asynchronously from the saved city 北京; the test waits for both
		// weather and count before asserting.
		waitUntil(() -> text(activity, R.id.txt_tianqi_wzcx).equals("晴") && text(activity, R.id.txt_txt_two_wzcx).equals("6"));
		assertEquals("3°~14°", text(activity, R.id.txt_wendu_wzcx));
		assertEquals("1", text(activity, R.id.txt_num_one_wzcx));

		// Searching with empty fields shows a dialog and sends nothing further.
		click(activity, R.id.txt_go_search_wzcx);
		assertEquals("查询失败，查询信息不能为空", dialogMessage());

		// Later searches come back to the form after the results. The user leaves the second search's screen
		// (Home) and closes the third's before the answer comes.
		for (int search = 0; search < 3; search++) {
			// From the second round on, back returns from the results to the form, so the results
			// list is gone.
			if (search > 0) {
				activity.onBackPressed();
				shadowOf(Looper.getMainLooper()).idle();
				assertNull(activity.findViewById(R.id.lv_have_data));
			}
			click(activity, R.id.edt_city_wzcx);
			// The city field opens the picker with type "0"; the lifecycle round trip then checks
			// that 北京 is still shown after returning.
			assertEquals("0", nextStarted(activity).getStringExtra("type"));
			controller.pause().stop().restart().start().resume();
			assertEquals("北京", text(activity, R.id.edt_city_wzcx));
			int[] fields = {R.id.edt_car_num_wzcx, R.id.edt_car_pai_wzcx, R.id.edt_car_jia_wzcx};
			String[] values = {"A12345", "E123456", "LSVAB2180E2123456"};
			for (int i = 0; i < fields.length; i++) {
				click(activity, fields[i]);
				Intent request = forResult(activity);
				// Plate, engine and frame fields open the same input screen for a result with data
				// "1", "2" and "3"; back returns the typed value into the field.
				assertEquals("" + (i + 1), request.getStringExtra("data"));
				QueryNumberActivity input = start(QueryNumberActivity.class, request);
				type(input, R.id.et_wzcx_activity, values[i]);
				input.onBackPressed();
				returnResult(activity, request, input);
				assertEquals(values[i], text(activity, fields[i]));
			}

			long size = requestLogSize();
			click(activity, R.id.txt_go_search_wzcx);
			// Round 3 destroys the screen before the answer; the test waits for the request,
			// sleeps so the answer can arrive, and drains the looper, passing if nothing throws.
			if (search == 2) {
				controller.pause().stop().destroy();
				waitUntil(() -> requestsSince(size).contains("Peccancy/inquire"));
				Thread.sleep(1000);
				shadowOf(Looper.getMainLooper()).idle(); // the answer reaches the closed screen and is dropped
				break;
			}
			// Round 2 stops the screen before the answer arrives, then checks the results once it
			// resumes.
			if (search == 1) {
				controller.pause().stop();
			}
			waitUntil(() -> activity.findViewById(R.id.lv_have_data) != null);
			if (search == 1) {
				controller.restart().start().resume();
				ListView violations = (ListView) activity.findViewById(R.id.lv_have_data);
				// Round 2 shows 2 violations; the first has its address, fine and points, and
				// txt_weizhang_wzcx opens the map screen with i = 1.
				assertEquals(2, violations.getCount());
				View first = row(violations, 0);
				assertEquals("北京市朝阳区建国路与东三环交叉口", ((TextView) first.findViewById(R.id.tv_wzcx_address)).getText().toString());
				assertEquals("罚款100元", ((TextView) first.findViewById(R.id.tv_wzcx_price)).getText().toString());
				assertEquals("扣3分", ((TextView) first.findViewById(R.id.tv_wzcx_score)).getText().toString());

				click(activity, R.id.txt_weizhang_wzcx);
				Intent map = nextStarted(activity);
				assertEquals(MapLookActivity.class.getName(), map.getComponent().getClassName());
				assertEquals(1, map.getIntExtra("i", 0));
			}
		}
	}

	@Test
	public void cityPickerSavesTheCityForHomeOrSendsItToTheProfile() throws Exception {
		login();
		// With type "0", picking province 1 and then city row 2 saves 深圳 as the city preference
		// and finishes the picker.
		PositionAllActivity picker = start(PositionAllActivity.class, new Intent().putExtra("type", "0"));
		ListView provinces = (ListView) picker.findViewById(R.id.lv_city_fragment_provice);
		waitUntil(() -> provinces.getCount() == 3);
		tapRow(provinces, 1);
		// The province tap posts the update of the city list, so the looper is drained before the
		// cities are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView cities = refreshList(picker);
		assertTrue(texts(picker).contains("广州"));
		tapRow(cities, 2);
		assertEquals("深圳", pref("city"));
		assertTrue(picker.isFinishing());

		// With type "1", the pick is saved to the profile, toasts 保存成功 and opens the customer info
		// screen.
		PositionAllActivity profile = start(PositionAllActivity.class, new Intent().putExtra("type", "1"));
		ListView provinces2 = (ListView) profile.findViewById(R.id.lv_city_fragment_provice);
		waitUntil(() -> provinces2.getCount() == 3);
		tapRow(provinces2, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		tapRow(refreshList(profile), 1);
		waitUntil(() -> "保存成功".equals(toast()));
		assertEquals(CustomerInfoActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
	}

	@Test
	public void violationCityPickerReturnsTheCityAndItsCodeFromTheAssetFile() throws Exception {
		PositionActivity picker = start(PositionActivity.class, new Intent().putExtra("id", 1));
		ListView provinces = (ListView) picker.findViewById(R.id.lv_city_fragment_provice);
		// The province list here comes from the bundled asset file and holds 2 entries.
		assertEquals(2, provinces.getCount());
		tapRow(provinces, 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(texts(picker).contains("深圳"));
		tapRow(refreshList(picker), 2);
		// Choosing a city finishes with result code 4 and data joining the name and its code with
		// "&", as in 深圳&shenzhen.
		assertEquals(4, shadowOf(picker).getResultCode());
		assertEquals("深圳&shenzhen", shadowOf(picker).getResultIntent().getStringExtra("data"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void addMyCarNeedsStyleDateAndMileageThenSaves() throws Exception {
		login();
		MyCarActivity cars = start(MyCarActivity.class, null);
		waitUntil(() -> texts(cars).contains("哈弗H6 2023款 1.5T 两驱都市版"));
		click(cars, R.id.tv_share);
		Intent request = forResult(cars);
		AddCarActivity add = start(AddCarActivity.class, request);
		// Saving with nothing filled in toasts that the required fields are empty.
		click(add, R.id.tv_share);
		assertEquals("必填信息不能为空", toast());

		// The style picker is three nested lists (brand, series, style), each waited for in turn;
		// the chosen style's text is copied into the form.
		click(add, R.id.car_type_layout_mycar_xinxi);
		ListView[] list = new ListView[1];
		waitUntil(() -> (list[0] = (ListView) add.findViewById(R.id.lv_PinPai_XinXi)) != null && list[0].getCount() > 0);
		tapRow(list[0], 0);
		waitUntil(() -> (list[0] = (ListView) add.findViewById(R.id.listView_top_drawer_right_list_two)) != null
				&& list[0].getCount() > 0);
		tapRow(list[0], 1);
		waitUntil(() -> (list[0] = (ListView) add.findViewById(R.id.lv_car_child)) != null && list[0].getCount() > 1);
		TextView style = (TextView) row(list[0], 1).findViewById(R.id.tv_car_style_name_fragment);
		style.performClick();
		assertEquals(style.getText().toString(), text(add, R.id.tv_car_style_name_xinxi));

		click(add, R.id.plate_date_layout_mycar_xinxi);
		pickYear(2020);
		assertTrue(text(add, R.id.tv_plate_date_xinxi).startsWith("2020-"));
		// Mileage comes back from the log book screen as "12000" and is shown with two decimals,
		// 12000.00.
		click(add, R.id.logbook_layout_mycar_xinxi);
		Intent km = forResult(add);
		LogBookActivity logBook = start(LogBookActivity.class, km);
		type(logBook, R.id.editText_phone, "12000");
		logBook.onBackPressed();
		returnResult(add, km, logBook);
		assertEquals("12000.00", text(add, R.id.tv_km_number_xinxi));

		// A complete form saves, toasts and finishes with RESULT_OK.
		click(add, R.id.tv_share);
		waitUntil(add::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	@Test
	public void editMyCarShowsItsDataAndSavesTheNewPlate() throws Exception {
		login();
		MyCarActivity cars = start(MyCarActivity.class, null);
		ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
		waitUntil(() -> list.getCount() == 2);
		// Row 1 opens the edit screen for a result with car id "92", filled with that car's style
		// and plate.
		tapRow(list, 1);
		Intent request = forResult(cars);
		assertEquals("92", request.getStringExtra("id"));

		MyCarXinXiActivity edit = start(MyCarXinXiActivity.class, request);
		assertEquals("哈弗H6 2023款 1.5T 两驱都市版", text(edit, R.id.tv_car_style_name_xinxi));
		assertEquals("京B67890", text(edit, R.id.tv_plate_mycar_xinxi));
		// A new plate is typed in the plate screen and returned on back; saving then finishes with
		// RESULT_OK.
		click(edit, R.id.plate_layout_mycar_xinxi);
		Intent plate = forResult(edit);
		PlateNumberActivity input = start(PlateNumberActivity.class, plate);
		type(input, R.id.editText_phone, "京C11111");
		input.onBackPressed();
		returnResult(edit, plate, input);
		assertEquals("京C11111", text(edit, R.id.tv_plate_mycar_xinxi));
		click(edit, R.id.tv_share);
		waitUntil(edit::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
	}

	@Test
	public void deleteACarFromMyCarsBySwipingItsRowLeftAndTappingDelete() throws Exception {
		login();
		MyCarActivity cars = start(MyCarActivity.class, null);
		ListView list = (ListView) cars.findViewById(R.id.lv_mycar);
		// Waiting for 2 laid-out children, not just 2 items, ensures the rows have screen
		// positions to aim at.
		waitUntil(() -> list.getChildCount() == 2);
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		// The swipe starts 10 px inside the row's right edge, halfway down, then moves left in
		// five 30 px steps and lifts at 150 px to the left.
		float y = at[1] + row.getHeight() / 2f, x = at[0] + row.getWidth() - 10;
		long down = SystemClock.uptimeMillis();
		touch(cars, down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 5; i++) {
			touch(cars, down, MotionEvent.ACTION_MOVE, x - 30 * i, y);
		}
		touch(cars, down, MotionEvent.ACTION_UP, x - 150, y);
		shadowOf(Looper.getMainLooper()).idle();

		// The row's second child holds the revealed delete button; its right edge must line up
		// with the row's right edge, meaning it is fully open.
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		int[] d = new int[2];
		delete.getLocationOnScreen(d);
		assertEquals(at[0] + row.getWidth(), d[0] + delete.getWidth());
		down = SystemClock.uptimeMillis();
		// Tapping the button's centre removes row 0, leaving only car "92", and a 删除成功 toast
		// follows.
		touch(cars, down, MotionEvent.ACTION_DOWN, d[0] + delete.getWidth() / 2f, y);
		touch(cars, down, MotionEvent.ACTION_UP, d[0] + delete.getWidth() / 2f, y);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals("92", ((MyCarInfo) list.getItemAtPosition(0)).getId());
		waitUntil(() -> "删除成功".equals(toast()));
	}

	private static void touch(Activity activity, long downTime, int action, float x, float y) {
		// Every event in one gesture shares the same downTime, while eventTime is taken fresh;
		// recycle returns the event to the pool after dispatch.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}
}
