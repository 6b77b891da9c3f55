/*
 * Robolectric tests for the merchant publishing screens: the hub and its section visibility,
 * orders received, car-source and service publishing, editing and deleting, and store addresses
 * and ads. Each test starts at one screen and walks to the next with follow, which replays the
 * intent the caller just started. answer then hands the child's result back to the caller. The
 * shared started field ties the two together, so answer always targets the intent from the most
 * recent follow. Many checks wait with waitUntil, because screens fill from server replies that
 * arrive after start.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.gartania.toucw.activity.AddressManageActivity;
import com.gartania.toucw.activity.CarDingdanActivity;
import com.gartania.toucw.activity.ChoiceCityActivity;
import com.gartania.toucw.activity.ChoiceServiceActivity;
import com.gartania.toucw.activity.ChoiceServiceThreeActivity;
import com.gartania.toucw.activity.ChoiceServiceTwoActivity;
import com.gartania.toucw.activity.DiZhixiangqingActivity;
import com.gartania.toucw.activity.FaBuActivity;
import com.gartania.toucw.activity.FuWuDingDanActivity;
import com.gartania.toucw.activity.FuWuFaBuActivity;
import com.gartania.toucw.activity.FuWuFaBuHistoryActivity;
import com.gartania.toucw.activity.FuWuXiangQingActivity;
import com.gartania.toucw.activity.MerchantFaBuActivity;
import com.gartania.toucw.activity.NoteActivity;
import com.gartania.toucw.activity.PriceActivity;
import com.gartania.toucw.activity.PriceDingDanActivity;
import com.gartania.toucw.activity.ServiceTitleActivity;
import com.gartania.toucw.activity.ShangJiaFaBuActivity;
import com.gartania.toucw.activity.XinXiXiangQingActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.utils.FileUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.widget.ActivityStylePopupWindow;
import com.gartania.toucw.widget.RegionNamePopupWindow;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Merchant publishing (商家发布): car sources, services, store addresses, orders received. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends AppTest {

	/** The intent the screen under test last started for a result, answered by {@link #answer}. */
	private Intent started;

	/** The prefs a certified merchant's login stores (as the backend's personalinfo gives them). */
	@Before
	public void certifiedMerchant() {
		// login runs first so the merchant prefs below are written over whatever login stored, not
		// overwritten by it.
		login();
		// Each pair is a key and value written as a string pref, so every test begins as the same
		// merchant type, with rzStatus at "0".
		for (String[] kv : new String[][] { { "rzStatus", "0" }, { "shopOrPerson", "2" }, { "bzjStatus", "1" },
				{ "company_type", "2" }, { "login_mobile", "13812345678" } }) {
			SharedPreferencesUtil.saveStringData(app(), kv[0], kv[1]);
		}
	}

	@Test
	public void meTabOpensPublishingOnceTheBackendReportsTheMerchantCertified() throws Exception {
		// Starts from "1" so the wait below passes only once opening the me tab has rewritten
		// rzStatus to "0", which this test's name reads as certified.
		SharedPreferencesUtil.saveStringData(app(), "rzStatus", "1");
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.imag_home_mcenter);
		waitUntil(() -> "0".equals(pref("rzStatus")));
		GridView grid = (GridView) home.findViewById(R.id.gridview_personal);
		// The cell at grid position 5 is built through the adapter and its image is clicked,
		// because the test needs that cell's click target rather than an item click.
		grid.getAdapter().getView(5, null, grid).findViewById(R.id.img_personal_item).performClick();
		Intent last = null;
		// Drains every intent the home screen started and keeps only the last, so screens started
		// earlier in the flow do not decide the result.
		for (Intent next = nextStarted(home); next != null; next = nextStarted(home)) {
			last = next;
		}
		assertEquals(MerchantFaBuActivity.class.getName(), last.getComponent().getClassName());
	}

	@Test
	public void hubCountsOrdersReceivedAndOpensEachPublishingScreen() throws Exception {
		MerchantFaBuActivity hub = start(MerchantFaBuActivity.class, null);
		// Both counters are waited for because each one fills from its own reply; two orders of
		// each kind are expected.
		waitUntil(() -> "2".equals(text(hub, R.id.tv_car_dingdan_num)) && "2".equals(text(hub, R.id.tv_fuwu_dingdan_num)));
		// buttons and screens are parallel arrays, so index i pairs a hub button with the screen
		// it must open. Both must keep the same length and order.
		int[] buttons = { R.id.car_fabu_layout_merchant, R.id.car_dingdan_layout_merchant, R.id.car_fabu_history_layout_merchant,
				R.id.fuwu_fabu_layout_merchant, R.id.fuwu_dingdan_layout_merchant, R.id.fuwu_fabu_history_layout_merchant,
				R.id.store_address_merchant };
		Class<?>[] screens = { ShangJiaFaBuActivity.class, CarDingdanActivity.class, FaBuActivity.class, FuWuFaBuActivity.class,
				FuWuDingDanActivity.class, FuWuFaBuHistoryActivity.class, AddressManageActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(hub, buttons[i]);
			// nextStarted is read once per click, so a click that starts no screen or two screens
			// shifts the check and fails.
			assertEquals(screens[i].getName(), nextStarted(hub).getComponent().getClassName());
		}
	}

	@Test
	public void hubShowsOnlyTheSectionsTheMerchantsTypeUses() {
		// Each case is shopOrPerson, company_type and the expected sections. For 1/2 the builder
		// gives "car" + "" + "" = "car", and when both layouts show it gives "car+service".
		String[][] cases = { { "1", "2", "car" }, { "2", "3", "service" }, { "2", "2", "car+service" } };
		for (String[] c : cases) {
			SharedPreferencesUtil.saveStringData(app(), "shopOrPerson", c[0]);
			SharedPreferencesUtil.saveStringData(app(), "company_type", c[1]);
			MerchantFaBuActivity hub = start(MerchantFaBuActivity.class, null);
			String shown = (shown(hub, R.id.layout_merchant_car) ? "car" : "")
					+ (shown(hub, R.id.layout_merchant_car) && shown(hub, R.id.layout_merchant_service) ? "+" : "")
					+ (shown(hub, R.id.layout_merchant_service) ? "service" : "");
			assertEquals("type " + c[0] + "/" + c[1], c[2], shown);
		}
	}

	@Test
	public void ordersReceivedListTheBookingsAndCallTheCustomer() throws Exception {
		CarDingdanActivity cars = start(CarDingdanActivity.class, null);
		ListView carList = (ListView) cars.findViewById(R.id.mlistview_1);
		waitUntil(() -> carList.getChildCount() == 2);
		// A row's visible texts are joined with "|" by row, so this checks the type, time, model,
		// price, customer and phone in display order.
		assertEquals("团购|2024-03-15 14:20:00|大众朗逸 2024款 1.5L 自动舒适版|¥11.99万|李明|13912345678", row(carList, 0));
		assertTrue(row(carList, 1).startsWith("促销|"));
		// The row is clicked before its phone text, the same order the test uses for the list, so
		// the call dialog opens from an active row.
		carList.performItemClick(carList.getChildAt(0), 0, 0);
		carList.getChildAt(0).findViewById(R.id.textView_phone_item_car_dingdan).performClick();
		assertEquals("13912345678", text(dialog(), R.id.tv_message_dialog_show));
		assertEquals("呼叫", text(dialog(), R.id.btn_positive_dialog_show));

		FuWuDingDanActivity services = start(FuWuDingDanActivity.class, null);
		ListView serviceList = (ListView) services.findViewById(R.id.mlistview_1);
		waitUntil(() -> serviceList.getChildCount() == 2);
		String second = row(serviceList, 1);
		// The second service order must show a masked value with "***", the package, its price and
		// its item names joined by two spaces.
		assertTrue(second, second.contains("***") && second.contains("小保养套餐") && second.contains("¥399元")
				&& second.contains("更换机油  更换机滤"));
	}

	@Test
	public void carSourceHistoryMarksPastOffersExpiredAndDeletesOne() throws Exception {
		FaBuActivity history = start(FaBuActivity.class, null);
		ListView list = (ListView) history.findViewById(R.id.mlistview_1);
		waitUntil(() -> list.getChildCount() == 2);
		assertTrue(row(list, 0), row(list, 0).contains("朗逸 2024款 1.5L 自动舒适版") && row(list, 0).contains("11.68万"));
		// The first offer hides the stop marker and the second shows it, so only the second is
		// treated as past. The past offer also hides its phone.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_stop_fabu).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_stop_fabu).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.textView_tel_FaBu).getVisibility());
		// On the history screen tv_share opens the publishing form; on the detail screen below the
		// same id deletes.
		click(history, R.id.tv_share);
		assertEquals(ShangJiaFaBuActivity.class.getName(), nextStarted(history).getComponent().getClassName());

		XinXiXiangQingActivity detail = openOffer(history, list, 1);
		assertEquals("卡罗拉 2024款 1.2T 精英版", text(detail, R.id.tv_car_style_name));
		click(detail, R.id.tv_share);
		assertEquals("确定要删除当前信息吗？", text(dialog(), R.id.tv_message_dialog_show));
		tap(dialog(), R.id.btn_positive_dialog_show);
		// The toast and result code are read only after the screen finishes, since both follow the
		// delete reply.
		waitUntil(detail::isFinishing);
		assertEquals("删除成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void editedCarSourceIsSavedWithItsNewPriceAndType() throws Exception {
		FaBuActivity history = start(FaBuActivity.class, null);
		ListView list = (ListView) history.findViewById(R.id.mlistview_1);
		waitUntil(() -> list.getChildCount() == 2);
		XinXiXiangQingActivity detail = openOffer(history, list, 0);
		assertEquals("朗逸 2024款 1.5L 自动舒适版", text(detail, R.id.tv_car_style_name));
		assertEquals("团购", text(detail, R.id.tv_activity_type));
		assertEquals("11.68万", text(detail, R.id.tv_car_parice));
		assertEquals("浙江省杭州市拱墅区石祥路88号", text(detail, R.id.tv_xiangxi_address));

		click(detail, R.id.relative_car_price_XinXi);
		PriceActivity price = follow(detail, PriceActivity.class);
		// Typing "12.5" and going back must come back as "12.50万", so the price is shown with two
		// decimals.
		type(price, R.id.editText_price, "12.5");
		price.onBackPressed();
		answer(detail, price);
		assertEquals("12.50万", text(detail, R.id.tv_car_parice));
		click(detail, R.id.relative_activity_type_XinXi);
		ActivityStylePopupWindow style = follow(detail, ActivityStylePopupWindow.class);
		// btn_cuxiao picks 促销 in the activity-type popup, and answer delivers that choice to the
		// detail screen.
		style.findViewById(R.id.btn_cuxiao).performClick();
		answer(detail, style);
		assertEquals("促销", text(detail, R.id.tv_activity_type));

		click(detail, R.id.btn_baocun);
		waitUntil(detail::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void merchantPublishesACarSourceChosenInTheDrawer() throws Exception {
		ShangJiaFaBuActivity form = start(ShangJiaFaBuActivity.class, null);
		// The store name comes from a reply, so the form is waited on before its prefilled address
		// is checked.
		waitUntil(() -> "北京博瑞大众4S店".equals(text(form, R.id.tv_store)));
		assertEquals("北京省北京市朝阳区建国路88号", text(form, R.id.tv_xiangxi_address));

		click(form, R.id.linear_car_style_name_shangjiafabu);
		// The drawer is walked brand, series, then model. Each pick waits for the next list to
		// load, and only the last level fills the form field.
		pickInDrawer(form, "大众");
		pickInDrawer(form, "朗逸");
		pickInDrawer(form, "2024款 280TSI DSG舒适版");
		assertEquals("2024款 280TSI DSG舒适版", text(form, R.id.text_car_style_name_shangjiafabu));

		click(form, R.id.relative_price_shangjiafabu);
		PriceActivity price = follow(form, PriceActivity.class);
		type(price, R.id.editText_price, "11.8");
		// Leaving by image_back must hand the price back the same way onBackPressed does on the
		// detail screen.
		click(price, R.id.image_back);
		answer(form, price);
		assertEquals("11.80万", text(form, R.id.text_price_shangjiafabu));
		click(form, R.id.relative_activity_type_shangjiafabu);
		ActivityStylePopupWindow style = follow(form, ActivityStylePopupWindow.class);
		style.findViewById(R.id.btn_tuangou).performClick();
		answer(form, style);
		click(form, R.id.relative_end_time_shangjiafabu);
		// A date one year ahead is accepted, and the end-time text then starts with that year.
		pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1);
		assertTrue(text(form, R.id.text_end_time_shangjiafabu).startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));
		click(form, R.id.relative_Region_name_shangjiafabu);
		RegionNamePopupWindow region = follow(form, RegionNamePopupWindow.class);
		// The region popup reuses the activity-type button ids: btn_cuxiao shows the merchant's
		// city and btn_tuangou chooses 全国.
		assertEquals("北京", ((TextView) region.findViewById(R.id.btn_cuxiao)).getText().toString());
		region.findViewById(R.id.btn_tuangou).performClick();
		answer(form, region);
		assertEquals("全国", text(form, R.id.text_Region_name_shangjiafabu));

		click(form, R.id.btn_baocun_shangjiafabu);
		// With every field filled but no photo, saving stops at the picture check before any
		// publish.
		assertEquals("请上传图片", toast());
		click(form, R.id.image_shangjia_fabu);
		addPhoto(form);
		click(form, R.id.btn_baocun_shangjiafabu);
		waitUntil(form::isFinishing);
		assertEquals("发布成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	@Test
	public void carSourceFormRefusesMissingFieldsAndPastEndDates() throws Exception {
		ShangJiaFaBuActivity form = start(ShangJiaFaBuActivity.class, null);
		waitUntil(() -> "北京博瑞大众4S店".equals(text(form, R.id.tv_store)));
		click(form, R.id.btn_baocun_shangjiafabu);
		assertEquals("发布信息不能为空！", toast());
		click(form, R.id.relative_end_time_shangjiafabu);
		// A year in the past is refused with a toast, and the end time stays empty rather than
		// keeping the bad date.
		pickDate(Calendar.getInstance().get(Calendar.YEAR) - 1);
		assertEquals("请选择有效日期", toast());
		assertEquals("", text(form, R.id.text_end_time_shangjiafabu));
		click(form, R.id.relative_Region_name_shangjiafabu);
		RegionNamePopupWindow region = follow(form, RegionNamePopupWindow.class);
		region.findViewById(R.id.btn_cuxiao).performClick();
		answer(form, region);
		assertEquals("北京", text(form, R.id.text_Region_name_shangjiafabu));
	}

	@Test
	public void merchantPublishesAServicePackage() throws Exception {
		// A controller is kept instead of start so the test can cycle the form through stop and
		// restart further down.
		ActivityController<FuWuFaBuActivity> controller = Robolectric.buildActivity(FuWuFaBuActivity.class).setup();
		FuWuFaBuActivity form = controller.get();
		waitUntil(() -> "北京博瑞大众4S店".equals(text(form, R.id.tv_store)));
		click(form, R.id.tv_service_save_fabu);
		assertEquals("保存失败，除备注外其他信息不能为空", toast());

		click(form, R.id.layout_service_fuwu_fabu);
		ChoiceServiceActivity one = follow(form, ChoiceServiceActivity.class);
		ListView ones = (ListView) one.findViewById(R.id.mlistview_1);
		waitUntil(() -> ones.getChildCount() == 3);
		ones.performItemClick(ones.getChildAt(0), 0, 0);
		ChoiceServiceTwoActivity two = follow(one, ChoiceServiceTwoActivity.class);
		ListView twos = (ListView) two.findViewById(R.id.mlistview_1);
		waitUntil(() -> twos.getChildCount() == 3);
		twos.performItemClick(twos.getChildAt(0), 0, 0);
		ChoiceServiceThreeActivity three = follow(two, ChoiceServiceThreeActivity.class);
		AdapterView<?> grid = (AdapterView<?>) three.findViewById(R.id.mgridview_4);
		waitUntil(() -> grid.getChildCount() == 3);
		// The grid item at position 1 is picked, and answer returns it to the second-level screen.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		answer(two, three);
		click(two, R.id.tv_share);
		// Confirming on the second level must also finish the first level, so both choice screens
		// close together.
		assertTrue(two.isFinishing() && one.isFinishing());
		// The form shows the chosen names only after it restarts, which is why the lifecycle is
		// cycled here and not just idled.
		controller.pause().stop().restart().start().resume();
		assertEquals("精致洗车", text(form, R.id.tv_service_nameList_fuwu_fabu));
		// The category name is waited for because it loads after the restart, while the name list
		// is already set.
		waitUntil(() -> "洗车".equals(text(form, R.id.tv_service_name_fuwu_fabu)));

		click(form, R.id.layout_service_level_fuwu_fabu);
		// Confirming the level dialog without changing it gives 标准 as the default.
		tap(dialog(), "确定");
		assertEquals("标准", text(form, R.id.tv_service_level_fuwu_fabu));
		click(form, R.id.layout_service_title_fuwu_fabu);
		ServiceTitleActivity title = follow(form, ServiceTitleActivity.class);
		// The title is seven characters and is refused with a toast. The six-character title below
		// is accepted.
		type(title, R.id.et_service_title, "精致洗车套餐A");
		title.onBackPressed();
		answer(form, title);
		assertEquals("请您填写6字以内的套餐名称", toast());
		click(form, R.id.layout_service_title_fuwu_fabu);
		title = follow(form, ServiceTitleActivity.class);
		type(title, R.id.et_service_title, "精致洗车");
		title.onBackPressed();
		answer(form, title);
		assertEquals("精致洗车", text(form, R.id.tv_service_title_fuwu_fabu));
		click(form, R.id.layout_service_price_fuwu_fabu);
		PriceDingDanActivity price = follow(form, PriceDingDanActivity.class);
		type(price, R.id.editText_price, "45");
		price.onBackPressed();
		answer(form, price);
		// "45" is shown as "45.00元", with two decimals and the yuan unit.
		assertEquals("45.00元", text(form, R.id.tv_service_price_fuwu_fabu));
		click(form, R.id.layout_service_comment_fuwu_fabu);
		NoteActivity note = follow(form, NoteActivity.class);
		type(note, R.id.et_note, "请提前预约");
		note.onBackPressed();
		answer(form, note);
		assertEquals("请提前预约", text(form, R.id.tv_service_comment_fuwu_fabu));

		click(form, R.id.tv_service_save_fabu);
		assertEquals("请上传图片", toast());
		AdapterView<?> photos = (AdapterView<?>) form.findViewById(R.id.gv_service_img);
		// Clicking the first photo cell opens the picker that addPhoto answers.
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		addPhoto(form);
		click(form, R.id.tv_service_save_fabu);
		waitUntil(form::isFinishing);
		assertEquals("发布成功，等待审核", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	@Test
	public void publishedServiceOpensWithItsDetailsAndIsEditedOrDeleted() throws Exception {
		FuWuFaBuHistoryActivity history = start(FuWuFaBuHistoryActivity.class, null);
		ListView list = (ListView) history.findViewById(R.id.mlistview_1);
		waitUntil(() -> list.getChildCount() == 2);
		assertTrue(row(list, 0), row(list, 0).contains("精致洗车") && row(list, 0).contains("¥35.00元"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		FuWuXiangQingActivity detail = follow(history, FuWuXiangQingActivity.class);
		assertEquals("普通洗车  内饰清洗", text(detail, R.id.tv_service_nameList_fuwu_xiangqing));
		assertEquals("08:30-18:00", text(detail, R.id.tv_service_date_fuwu_xiangqing));
		assertEquals("¥35.00元", text(detail, R.id.tv_service_price_fuwu_xiangqing));
		waitUntil(() -> "洗车".equals(text(detail, R.id.tv_service_name_fuwu_xiangqing)));
		click(detail, R.id.layout_service_price_fuwu_xiangqing);
		PriceDingDanActivity price = follow(detail, PriceDingDanActivity.class);
		type(price, R.id.editText_price, "38");
		price.onBackPressed();
		answer(detail, price);
		assertEquals("¥38.00元", text(detail, R.id.tv_service_price_fuwu_xiangqing));
		// Writes the shared application fields the service choice screens would set, then restarts
		// the detail screen so it reads them again.
		MyApplication.getMyApplication().setService_id("52,53"); // as the service choice screens hand it back
		MyApplication.getMyApplication().setService_names("精致洗车");
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
		assertEquals("精致洗车", text(detail, R.id.tv_service_nameList_fuwu_xiangqing));
		// The request log size is recorded so only requests sent after this point are searched.
		long log = requestLogSize();
		click(detail, R.id.tv_service_save);
		waitUntil(detail::isFinishing);
		assertEquals("发布成功,等待审核", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// The update request must carry service_category_id 52, taken from the ids set above.
		assertTrue(sent(request(requestsSince(log), "/interface/user/updateservice"), "service_category_id", "52"));

		list.performItemClick(list.getChildAt(1), 1, 1);
		FuWuXiangQingActivity other = follow(history, FuWuXiangQingActivity.class);
		assertEquals("小保养", text(other, R.id.tv_service_title_fuwu_xiangqing));
		// On the service detail screen img_head_right deletes; the dialog's positive button
		// confirms.
		click(other, R.id.img_head_right);
		tap(dialog(), R.id.btn_positive_dialog_show);
		waitUntil(other::isFinishing);
		assertEquals("删除成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
	}

	@Test
	public void storeAddressIsShownAndEditedFromTheAddressManager() throws Exception {
		AddressManageActivity manager = start(AddressManageActivity.class, null);
		waitUntil(() -> shown(manager, R.id.layout_mendian_address) && "北京博瑞大众4S店".equals(text(manager, R.id.tv_store)));
		// Loading the manager stores the store address id 61 in prefs.
		assertEquals("61", pref("user_address_id"));
		click(manager, R.id.layout_mendian_address);
		DiZhixiangqingActivity edit = follow(manager, DiZhixiangqingActivity.class);
		assertEquals("门店地址", text(edit, R.id.tv_action_name1));
		assertEquals("北京省北京市朝阳区", text(edit, R.id.tv_address));
		assertEquals("13900000061", text(edit, R.id.ed_cell_phone));
		// A seven-digit number is refused as a mobile number, and the valid eleven-digit one is
		// then saved.
		type(edit, R.id.ed_cell_phone, "1390000");
		click(edit, R.id.shiButton);
		assertEquals("请输入正确的手机号", toast());
		type(edit, R.id.ed_cell_phone, "13900000088");
		click(edit, R.id.shiButton);
		waitUntil(edit::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
	}

	@Test
	public void storeAdIsUploadedAndSavedOnTheAdsPage() throws Exception {
		// Extra position 1 opens the manager on the ads page, which the ViewPager check confirms.
		AddressManageActivity manager = start(AddressManageActivity.class, new Intent().putExtra("position", 1));
		AdapterView<?> ads = (AdapterView<?>) manager.findViewById(R.id.gv_address_ad);
		// Three cells at start, and the cell at index 2 shows no delete mark, so the test treats
		// it as the add cell.
		waitUntil(() -> ads != null && ads.getChildCount() == 3);
		assertEquals(1, ((android.support.v4.view.ViewPager) manager.findViewById(R.id.vp_address_manage)).getCurrentItem());
		assertEquals(View.GONE, ads.getChildAt(2).findViewById(R.id.image_x).getVisibility());
		// Each photo adds one cell: after cell 2 there are 4, after cell 3 there are 5, after cell
		// 4 there are 6. cells is a local copy so the lambda can capture it.
		for (int cell = 2; cell < 5; cell++) { // three new pictures, answered together when saved
			ads.performItemClick(ads.getChildAt(cell), cell, cell);
			addPhoto(manager);
			int cells = cell + 2;
			waitUntil(() -> ads.getChildCount() == cells);
		}
		// Each pass deletes the first cell and saves. The first pass also uploads the three new
		// pictures, and the second only deletes.
		for (int save = 0; save < 2; save++) { // the first save adds three and deletes one, the second only deletes
			ads.getChildAt(0).findViewById(R.id.image_x).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			long size = requestLogSize();
			int toasts = ShadowToast.shownToastCount();
			manager.findViewById(R.id.btn_commit_mendian_ad).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Right after the click, with the looper idled, the toast count must not have changed,
			// so the success toast waits for replies.
			assertEquals(toasts, ShadowToast.shownToastCount()); // nothing is confirmed before the server answers
			waitUntil(() -> ShadowToast.shownToastCount() > toasts && "保存成功".equals(toast()));
			waitUntil(() -> requestsSince(size).contains("shopad_del body="));
			// The pause lets any late request reach the log before the reload and request counts
			// are checked.
			Thread.sleep(1000);
			waitUntil(() -> ads.getChildCount() == 3);
			// saved once every request has been answered: one success and one reload
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			// split with limit -1 keeps trailing parts, so a length of 2 means exactly one
			// shopad_list request since the mark.
			assertEquals(2, requestsSince(size).split("shopad_list body=", -1).length);
		}
	}

	@Test
	public void newStoreAddressTakesItsRegionFromTheCityPickerOnAFreshInstall() throws Exception {
		// With no extras the screen opens in add mode, which its title shows.
		DiZhixiangqingActivity add = start(DiZhixiangqingActivity.class, null);
		assertEquals("新增门店地址", text(add, R.id.tv_action_name1));
		type(add, R.id.et_name, "博瑞大众望京店");
		type(add, R.id.ed_xianxi_address, "望京街10号");
		type(add, R.id.ed_tele_phone, "010-64770010");
		click(add, R.id.shiButton);
		assertEquals("保存信息不能为空！", toast());
		click(add, R.id.tv_address);
		// On a fresh install the picker downloads the regions itself and keeps them for next time.
		ChoiceCityActivity city = follow(add, ChoiceCityActivity.class);
		// The wait ends once the picker has written address.txt, the regions it downloaded.
		waitUntil(() -> new FileUtils(app()).isHave("address.txt"));
		click(city, R.id.btn_confirm);
		answer(add, city);
		// Confirming without choosing gives the region the downloaded data leads with.
		assertEquals("北京省北京市朝阳区", text(add, R.id.tv_address));
		click(add, R.id.shiButton);
		waitUntil(add::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	/**
	 * Clicks the offer at the given position in the history list and follows the detail screen it
	 * starts.
	 */
	private XinXiXiangQingActivity openOffer(FaBuActivity history, ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		return follow(history, XinXiXiangQingActivity.class);
	}

	/** Starts the screen the caller just started, from the caller's intent, remembering it for {@link #answer}. */
	private <T extends Activity> T follow(Activity caller, Class<T> cls) {
		// Saved in the field so answer can send the child's result back against this same intent.
		// A later follow replaces it.
		started = nextStarted(caller);
		assertNotNull(started);
		assertEquals(cls.getName(), started.getComponent().getClassName());
		// The intent is copied so the child starts with the same extras the caller sent.
		return start(cls, new Intent(started));
	}

	/** Hands the result the child screen set back to the caller. */
	private void answer(Activity caller, Activity child) {
		// Delivers the child's result code and data to the caller's onActivityResult, then idles
		// the looper so the caller's updates run before the next assertion.
		shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the drawer list's row showing the name (its text, where the row's text takes taps itself). */
	private void pickInDrawer(Activity form, String name) throws Exception {
		// The drawer's lists load later, so the whole search runs inside waitUntil and repeats
		// until a row with the name exists.
		View drawer = form.findViewById(R.id.linear_drawer_XinXi);
		waitUntil(() -> {
			ListView list = find(drawer, ListView.class);
			for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				// A fresh row is built from the adapter at each index, so rows not yet laid out
				// are found too.
				View row = list.getAdapter().getView(i, null, list);
				View label = findText(row, name);
				if (label != null) {
					// A label with its own listener is clicked directly, since an item click on
					// the row would not reach it.
					if (label.hasOnClickListeners()) {
						label.performClick();
					} else {
						list.performItemClick(row, i, i);
					}
					// Returning true ends the wait once the pick is made, so a row is never tapped
					// twice.
					return true;
				}
			}
			return false;
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pickDate(int year) {
		Dialog picker = dialog();
		// The year is set on the NumberPicker find returns for the dialog's view tree, and the
		// dialog is confirmed.
		find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(year);
		tap(picker, "确定");
	}

	private static Dialog dialog() {
		// Always the most recent dialog, so a test reads the dialog the last click opened.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Idling after the click lets the work it posts, such as requests or finishing, begin.
	 */
	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The button is found by visible text, for dialogs whose buttons are reached by label rather
	 * than by id.
	 */
	private static void tap(Dialog dialog, String label) {
		findText(dialog.getWindow().getDecorView(), label).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only VISIBLE counts as shown, so INVISIBLE and GONE both give false.
	 */
	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The visible texts of a list row, joined with "|". */
	private static String row(ListView list, int position) {
		StringBuilder texts = new StringBuilder();
		StartRun.collectTexts(list.getChildAt(position), texts);
		// The leading separator is removed and the rest become "|", so "\n  A\n  B" gives "A|B".
		return texts.toString().replaceFirst("^\n  ", "").replace("\n  ", "|");
	}

	private static View findText(View view, String text) {
		// Depth first, the first visible TextView whose text equals the label is returned. Hidden
		// matches are skipped and null means no match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T find(View view, Class<T> cls) {
		// Delegates to StartRun.find, passing the view and the wanted class.
		return StartRun.find(view, cls);
	}
}
