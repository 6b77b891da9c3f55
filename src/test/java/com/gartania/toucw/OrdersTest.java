/*
 * Drives the order, after-sales, address and coupon screens under Robolectric with a logged-in
 * user, checking list rows, dialogs, toasts, activity results and started intents. Many flows
 * chain screens: a tap is made, its intent is taken from nextStarted, and the next activity is
 * started with that intent. detailIntentOf and afterSalesMenu wrap the two common chains, from the
 * order list to an order's detail and on to the after-sales menu of one item. Pickers return their
 * data through receiveResult called by hand, since each screen is started separately. The row,
 * text and find helpers read only laid-out children, never an adapter directly.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alibaba.fastjson.JSON;
import com.gartania.toucw.activity.ChoiceCityActivity;
import com.gartania.toucw.activity.CouponGetActivity;
import com.gartania.toucw.activity.CouponListActivity;
import com.gartania.toucw.activity.DingDanZhuiZongActivity;
import com.gartania.toucw.activity.FaBiaoPingLunActivity;
import com.gartania.toucw.activity.GoodsOrderDetailActivity;
import com.gartania.toucw.activity.MyGoodsDingdanActivity;
import com.gartania.toucw.activity.PingJiaShaiDanActivity;
import com.gartania.toucw.activity.ShouHouGuanLiActivity;
import com.gartania.toucw.activity.ShouHouGuanLiListActivity;
import com.gartania.toucw.activity.ShouHouXinXiActivity;
import com.gartania.toucw.activity.ShouHuoDiZhiActivity;
import com.gartania.toucw.activity.TuiHuanHuoDingDanActivity;
import com.gartania.toucw.activity.TuiHuoTuiKuanActivity;
import com.gartania.toucw.activity.TuiHuoTuiKuanXiangQingActivity;
import com.gartania.toucw.activity.UseOfDiscountCouponActivity;
import com.gartania.toucw.activity.WuLiuCompanyActivity;
import com.gartania.toucw.activity.WuLiuNumberActivity;
import com.gartania.toucw.activity.XinZengShouHuoActivity;
import com.gartania.toucw.activity.XiuGaiShouHuoActivity;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.bean.ShouHuoDiZhiInfo;
import com.gartania.toucw.fragment.CouponFragment;
import com.gartania.toucw.fragment.CouponFragment1;
import com.gartania.toucw.fragment.MyDingdanFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall-screen qualifier matters because row() and getChildAt see only list children that were
 * laid out; on a shorter screen orders further down would not be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrdersTest extends AppTest {

	@Before
	public void setUp() {
		// Every test starts logged in; none here covers the logged-out path.
		login();
	}

	@Test
	public void myOrdersListEachOrderWithTheActionsItsStatusAllows() throws Exception {
		// Built through a controller so the same activity can be recreated at the end; order_type
		// goes as an int, not a string.
		ActivityController<MyGoodsDingdanActivity> controller = Robolectric.buildActivity(MyGoodsDingdanActivity.class,
				new Intent(app(), MyGoodsDingdanActivity.class).putExtra("order_type", 1)).setup();
		MyGoodsDingdanActivity activity = controller.get();
		ListView list = orderList(activity);
		// The ¥ 98.00 row appearing marks the list as loaded before the other rows are looked up.
		waitUntil(() -> row(list, R.id.text_total_dingdan, "¥ 98.00") != null);
		View unpaid = row(list, R.id.text_total_dingdan, "¥ 273.00");
		// Buttons follow the order's status: unpaid shows a pay prompt with the grey button gone,
		// shipped offers confirm receipt, and received offers buy again with the grey button
		// shown, which later opens reviews.
		assertEquals("等待付款", text(unpaid, R.id.tv_btn_yellow));
		assertEquals(View.GONE, unpaid.findViewById(R.id.tv_btn_ccc).getVisibility());
		assertNotNull(find(unpaid, "全合成机油 5W-30 4L"));
		assertEquals("确认收货", text(row(list, R.id.text_total_dingdan, "¥ 258.00"), R.id.tv_btn_yellow));
		View received = row(list, R.id.text_total_dingdan, "¥ 98.00");
		assertEquals("再次购买", text(received, R.id.tv_btn_yellow));
		assertEquals(View.VISIBLE, received.findViewById(R.id.tv_btn_ccc).getVisibility());

		// an unpaid order asks for goods plus shipping
		unpaid.findViewById(R.id.tv_btn_yellow).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The prompt asks for goods plus shipping: 273.00 plus 10.00 gives 283.00.
		assertEquals("订单201905120001尚未支付，应付金额：¥283.00",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_show)).getText().toString());

		// a status tab shows its own list and is highlighted
		click(activity, R.id.tv_wait_ShouHuo);
		// After the switch the manager holds two fragments, the first tab's hidden and the chosen
		// MyDingdanFragment shown, so a tab's fragment is added when first chosen and the earlier
		// one is hidden rather than removed.
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		assertEquals(2, fragments.size());
		assertTrue(fragments.get(0).isHidden());
		assertTrue(fragments.get(1) instanceof MyDingdanFragment && fragments.get(1).isVisible());
		// The chosen tab's text turns #EE8100 and the others stay black.
		assertEquals(Color.parseColor("#EE8100"), ((TextView) activity.findViewById(R.id.tv_wait_ShouHuo)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.tv_all_DingDan)).getCurrentTextColor());

		// after a rotation only a fresh list of the opening tab is there
		MyGoodsDingdanActivity rotated = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		fragments = rotated.getSupportFragmentManager().getFragments();
		// A single shown fragment after recreation means the hidden tab fragment was not restored
		// beside the opening one.
		assertEquals(1, fragments.size());
		assertTrue(fragments.get(0).isVisible());
	}

	@Test
	public void myOrdersDeleteAnOrderAndConfirmReceipt() throws Exception {
		MyGoodsDingdanActivity activity = start(MyGoodsDingdanActivity.class, new Intent().putExtra("order_type", 1));
		ListView list = orderList(activity);
		waitUntil(() -> row(list, R.id.text_total_dingdan, "¥ 98.00") != null);
		// Delete asks for confirmation in the custom dialog, whose positive button confirms; the
		// row is gone once the success toast shows.
		row(list, R.id.text_total_dingdan, "¥ 273.00").findViewById(R.id.image_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog_show).performClick();
		waitUntil(() -> "删除成功".equals(toast()));
		assertNull(row(list, R.id.text_total_dingdan, "¥ 273.00"));

		row(list, R.id.text_total_dingdan, "¥ 258.00").findViewById(R.id.tv_btn_yellow).performClick();
		// Receipt is confirmed through a platform AlertDialog, and here its negative button is the
		// confirming one; success starts HomeActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> "确认收货成功".equals(toast()));
		assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void unpaidOrderOpensItsDetailAndCanBeCancelled() throws Exception {
		// detailIntentOf has already checked that the intent carries order id 501.
		GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, detailIntentOf("¥ 273.00", "501"));
		assertEquals("等待付款", text(detail, R.id.tv_order_detail_status));
		assertEquals("订单号：201905120001", text(detail, R.id.tv_order_detail_sn));
		// For an unpaid order the tracking and after-sales entries are hidden; cancelling updates
		// the status in place and hides the cancel button.
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_detail_zhuizong).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_detail_shouhou).getVisibility());
		click(detail, R.id.tv_order_detail_quxiao);
		waitUntil(() -> "订单已取消".equals(toast()));
		assertEquals("已取消", text(detail, R.id.tv_order_detail_status));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_detail_quxiao).getVisibility());
	}

	@Test
	public void shippedOrderDetailShowsAmountsAndTracksTheParcel() throws Exception {
		GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, detailIntentOf("¥ 258.00", "502"));
		// Amounts fill in after loading, so the test waits until the paid amount is non-empty.
		waitUntil(() -> text(detail, R.id.tv_order_detail_pay).length() > 0);
		assertEquals("已发货", text(detail, R.id.tv_order_detail_status));
		// Goods 258.00 plus shipping 10.00 minus a 10.00 discount gives the 258.00 paid.
		assertEquals("商品金额：¥258.00", text(detail, R.id.tv_order_detail_goods_price));
		assertEquals("运费：¥10.00", text(detail, R.id.tv_order_detail_yunfei));
		assertEquals("优惠：-¥10.00", text(detail, R.id.tv_order_detail_minus));
		assertEquals("实付款：¥258.00", text(detail, R.id.tv_order_detail_pay));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_order_detail_quxiao).getVisibility());
		click(detail, R.id.tv_order_detail_zhuizong);
		// The tracking intent carries the courier's name and code; it is passed unchanged to the
		// tracking screen.
		Intent track = nextStarted(detail);
		assertEquals("顺丰速运", track.getStringExtra("shipping_name"));
		assertEquals("shunfeng", track.getStringExtra("shipp_code"));

		DingDanZhuiZongActivity tracking = start(DingDanZhuiZongActivity.class, track);
		View screen = tracking.getWindow().getDecorView();
		// Tracking entries and both numbers are searched anywhere on the screen, since find walks
		// the whole decor view.
		waitUntil(() -> find(screen, "【杭州市】已签收，签收人：本人") != null);
		assertNotNull(find(screen, "SC202403010001"));
		assertNotNull(find(screen, "SF1234567890"));
	}

	@Test
	public void receivedOrderGoodsCanBeReviewed() throws Exception {
		MyGoodsDingdanActivity orders = start(MyGoodsDingdanActivity.class, new Intent().putExtra("order_type", 1));
		ListView list = orderList(orders);
		waitUntil(() -> row(list, R.id.text_total_dingdan, "¥ 98.00") != null);
		// The grey button of a received order opens the list of its goods to review.
		row(list, R.id.text_total_dingdan, "¥ 98.00").findViewById(R.id.tv_btn_ccc).performClick();
		PingJiaShaiDanActivity goods = start(PingJiaShaiDanActivity.class, nextStarted(orders));
		ListView goodsList = (ListView) goods.findViewById(R.id.pingjia_shaidan_ptr);
		// The order holds one item, so a single laid-out child means loading is done.
		waitUntil(() -> goodsList.getChildCount() == 1);
		assertEquals("无骨雨刷 一对装", text(goodsList.getChildAt(0), R.id.tv_goods_name_order_detail2));
		goodsList.getChildAt(0).findViewById(R.id.tv_shouhouguanli).performClick();

		FaBiaoPingLunActivity review = start(FaBiaoPingLunActivity.class, nextStarted(goods));
		assertEquals("无骨雨刷 一对装", text(review, R.id.tv_fabiao_pl_name));
		assertEquals("¥98.00", text(review, R.id.tv_fabiao_pl_price));
		// Empty text is rejected with a toast; after text is typed, submit finishes the screen and
		// starts HomeActivity.
		click(review, R.id.btn_fabiao_pl_commit);
		assertEquals("亲，评论内容不能为空！", toast());
		type(review, R.id.edit_fabiao_pl_comment, "雨刷安装方便，刮得很干净");
		click(review, R.id.btn_fabiao_pl_commit);
		waitUntil(review::isFinishing);
		assertEquals(HomeActivity.class.getName(), nextStarted(review).getComponent().getClassName());
	}

	@Test
	public void afterSalesOfAShippedOrderSubmitsARefund() throws Exception {
		ShouHouGuanLiActivity menu = afterSalesMenu();
		click(menu, R.id.rel_2);
		Intent refund = nextStarted(menu);
		// The refund intent carries "3" under number, while the form starts at a single unit's
		// amount, 129.00.
		assertEquals("3", refund.getStringExtra("number"));
		click(menu, R.id.rel_4);
		// This target is compared by class name because the class is not imported here.
		assertEquals("com.gartania.toucw.activity.ShangPinTouSuActivity", nextStarted(menu).getComponent().getClassName());

		TuiHuoTuiKuanActivity form = start(TuiHuoTuiKuanActivity.class, refund);
		assertEquals("仅退款", text(form, R.id.tv_action_name1));
		assertEquals("退款金额 ¥ 129.00", text(form, R.id.tv_tuikuan_money));
		click(form, R.id.relative_reason);
		// Confirming a picker without changing it takes its current value; for the quantity that
		// value is 2, so the amount becomes 2 × 129.00 = 258.0, now shown with one decimal.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		assertEquals("商品与描述不符", text(form, R.id.tv_reason));
		click(form, R.id.relative_number);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		assertEquals("退款金额 ¥ 258.0", text(form, R.id.tv_tuikuan_money));
		// The request log size is noted before submitting so only requests sent afterwards are
		// searched; the return request must carry the picked quantity "2".
		long log = requestLogSize();
		click(form, R.id.commit_tuihuanhuo);
		waitUntil(() -> "您的意见已经提交！".equals(toast()));
		assertEquals(HomeActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		assertTrue(sent(request(requestsSince(log), "/Goods_order/return_goods"), "number", "2"));
	}

	@Test
	public void returnAndExchangeFormsDifferAndWantAPhoto() throws Exception {
		ShouHouGuanLiActivity menu = afterSalesMenu();
		click(menu, R.id.rel_3);
		TuiHuoTuiKuanActivity exchange = start(TuiHuoTuiKuanActivity.class, nextStarted(menu));
		// An exchange shows a reason prompt and hides the amount; a return shows the amount,
		// refuses to submit without a photo and stays open, while the refund-only form above
		// submitted without one.
		assertEquals("换货原因", text(exchange, R.id.tv_reason));
		assertEquals(View.GONE, exchange.findViewById(R.id.tv_tuikuan_money).getVisibility());

		click(menu, R.id.rel_1);
		TuiHuoTuiKuanActivity ret = start(TuiHuoTuiKuanActivity.class, nextStarted(menu));
		assertEquals("退货退款", text(ret, R.id.tv_action_name1));
		assertEquals("退款金额 ¥ 129.00", text(ret, R.id.tv_tuikuan_money));
		click(ret, R.id.commit_tuihuanhuo);
		assertEquals("您还没有上传图片呢，请至少上传一张图片，亲!", toast());
		assertFalse(ret.isFinishing());
	}

	@Test
	public void returnOrdersListLeadsToDetailAndShipmentForm() throws Exception {
		TuiHuanHuoDingDanActivity returns = start(TuiHuanHuoDingDanActivity.class, null);
		View screen = returns.getWindow().getDecorView();
		waitUntil(() -> find(screen, "等待买家填写物流信息") != null);
		assertNotNull(find(screen, "审核成功"));
		assertNotNull(find(screen, "已完成"));
		find(screen, "等待买家填写物流信息").performClick();
		// Tapping the status text of a return waiting for shipment opens the shipment form with
		// that return's id; the details link carries its click on its parent and opens the detail
		// with returnway "1".
		assertEquals("9301", nextStarted(returns).getStringExtra("goods_back_order_id"));
		((View) find(screen, "查看详情").getParent()).performClick();
		Intent open = nextStarted(returns);
		assertEquals("1", open.getStringExtra("returnway"));

		TuiHuoTuiKuanXiangQingActivity detail = start(TuiHuoTuiKuanXiangQingActivity.class, open);
		// The processing status fills in after loading, so it is waited on before the other fields
		// are read.
		waitUntil(() -> text(detail, R.id.thhxq_tv_chuli).length() > 0);
		assertEquals("审核成功", text(detail, R.id.thhxq_tv_chuli));
		assertEquals("TH202403080001", text(detail, R.id.thhxq_tv_thnumber2));
		assertEquals("¥469.00", text(detail, R.id.thhxq_tv_price));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imag_).getVisibility());
	}

	@Test
	public void shipmentFormAsksForCourierNumberAndNoteThenSubmits() throws Exception {
		ShouHouXinXiActivity form = start(ShouHouXinXiActivity.class, new Intent().putExtra("goods_back_order_id", "9301"));
		// The form checks courier name, then number, then note, in that order; each step below
		// fills one and expects the next message.
		click(form, R.id.btn_wuliu_commit);
		assertEquals("请填写快递名称", toast());

		click(form, R.id.relative_wuliu);
		Intent pickCourier = nextStarted(form);
		WuLiuCompanyActivity couriers = start(WuLiuCompanyActivity.class, pickCourier);
		ListView list = (ListView) couriers.findViewById(R.id.mlistview_1);
		waitUntil(() -> list.getChildCount() == 3);
		// The second of the three couriers is chosen, and the picker sets its result on that
		// click.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The form receives the picker's result code and intent by hand, as if the picker had
		// returned.
		shadowOf(form).receiveResult(pickCourier, shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
		assertEquals("中通快递", text(form, R.id.tv_kuaidi_name));
		click(form, R.id.btn_wuliu_commit);
		assertEquals("请填写物流编号", toast());

		click(form, R.id.relative_wuliu1);
		Intent enterNumber = nextStarted(form);
		WuLiuNumberActivity number = start(WuLiuNumberActivity.class, enterNumber);
		type(number, R.id.edit_wuliubianma, "ZT1234567");
		click(number, R.id.tv_share);
		shadowOf(form).receiveResult(enterNumber, shadowOf(number).getResultCode(), shadowOf(number).getResultIntent());
		assertEquals("ZT1234567", text(form, R.id.tv_kuaidi_name1));
		click(form, R.id.btn_wuliu_commit);
		assertEquals("请填写备注", toast());

		type(form, R.id.edit_wuliu_shuoming, "已寄回");
		click(form, R.id.btn_wuliu_commit);
		waitUntil(() -> "提交成功".equals(toast()));
		assertTrue(form.isFinishing());
	}

	@Test
	public void shippingAddressesArePickedEditedAndDeleted() throws Exception {
		// With isQueRen set, tapping a row ends the screen with RESULT_OK and the chosen address
		// under "info".
		ShouHuoDiZhiActivity addresses = start(ShouHuoDiZhiActivity.class, new Intent().putExtra("isQueRen", true));
		ListView list = (ListView) addresses.findViewById(R.id.listView_shouhuo);
		waitUntil(() -> list.getChildCount() == 2);
		assertEquals("文三路88号华星大厦1201室", text(list.getChildAt(0), R.id.shouhuo_address_item));

		list.getChildAt(0).findViewById(R.id.linear_edit).performClick();
		XiuGaiShouHuoActivity edit = start(XiuGaiShouHuoActivity.class, nextStarted(addresses));
		assertEquals("张伟", text(edit, R.id.edit_name));
		assertEquals("浙江省杭州市西湖区", text(edit, R.id.edit_area));
		assertTrue(((ToggleButton) edit.findViewById(R.id.tog_btn_moren)).isChecked());
		// An emptied name is rejected before any request is sent; a new name then saves and closes
		// the editor.
		type(edit, R.id.edit_name, "");
		click(edit, R.id.btn_commit);
		assertEquals("请检查您的地址信息是否填写完整", toast());
		type(edit, R.id.edit_name, "李雷");
		click(edit, R.id.btn_commit);
		waitUntil(() -> "地址修改成功".equals(toast()));
		assertTrue(edit.isFinishing());

		list.getChildAt(1).findViewById(R.id.rel_delete).performClick();
		// This delete dialog confirms with its negative button, unlike the order delete above; one
		// row remains and its id is "31".
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative_dialog_show).performClick();
		waitUntil(() -> "删除成功".equals(toast()) && list.getChildCount() == 1);

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
		ShouHuoDiZhiInfo picked = (ShouHuoDiZhiInfo) shadowOf(addresses).getResultIntent().getSerializableExtra("info");
		assertEquals("31", picked.getGoods_address_id());
		assertTrue(addresses.isFinishing());
	}

	@Test
	public void newAddressIsCheckedThenSaved() throws Exception {
		ShouHuoDiZhiActivity addresses = start(ShouHuoDiZhiActivity.class, null);
		click(addresses, R.id.tv_addDiZhi);
		XinZengShouHuoActivity add = start(XinZengShouHuoActivity.class, nextStarted(addresses));
		click(add, R.id.btn_commit);
		// Blank fields are checked first; a seven-digit phone passes that check but fails the
		// number check, and eleven digits pass.
		assertEquals("请检查您的信息是否填写完整", toast());

		type(add, R.id.edit_name, "李雷");
		type(add, R.id.edit_phone, "1381234");
		type(add, R.id.edit_detail, "文一西路1号");
		click(add, R.id.relative_area);
		Intent city = nextStarted(add);
		assertEquals(ChoiceCityActivity.class.getName(), city.getComponent().getClassName());
		// The area comes back from ChoiceCityActivity with result code 1, its text under "data"
		// and the province, city and county ids.
		shadowOf(add).receiveResult(city, 1, new Intent().putExtra("data", "浙江省杭州市余杭区")
				.putExtra("province_id", "330000").putExtra("city_id", "330100").putExtra("county_id", "330110"));
		assertEquals("浙江省杭州市余杭区", text(add, R.id.edit_area));
		click(add, R.id.btn_commit);
		assertEquals("请输入正确的手机号码", toast());

		type(add, R.id.edit_phone, "13812345678");
		click(add, R.id.btn_commit);
		waitUntil(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	@Test
	public void myCouponsListAndDeleteAllOfOneTab() throws Exception {
		CouponListActivity coupons = start(CouponListActivity.class, null);
		// The unused-coupon tab's view is found by fragment class; after everything in it is
		// deleted, the same coupon is still found in the CouponFragment1 tab.
		View unused = fragment(coupons, CouponFragment.class).getView();
		waitUntil(() -> find(unused, "商城满减券") != null);
		assertNotNull(find(unused, "满200可用"));
		assertNotNull(find(unused, "MJ20240301"));

		click(coupons, R.id.img_head_right);
		// Delete mode is reached through the header's popup window, which lives outside the
		// activity's view tree.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delect_pop).performClick();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.layout_delect_coupon).getVisibility());
		assertEquals(View.GONE, coupons.findViewById(R.id.tv_get_coupon).getVisibility());
		click(coupons, R.id.tv_all_delect);
		click(coupons, R.id.tv_delect_coupon);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog_show).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(find(unused, "商城满减券"));
		assertEquals(View.VISIBLE, unused.findViewById(R.id.img_null_indicate4).getVisibility());
		assertEquals(View.GONE, coupons.findViewById(R.id.layout_delect_coupon).getVisibility());
		assertNotNull(find(fragment(coupons, CouponFragment1.class).getView(), "商城满减券"));

		click(coupons, R.id.tv_get_coupon);
		assertEquals(CouponGetActivity.class.getName(), nextStarted(coupons).getComponent().getClassName());
	}

	@Test
	public void couponCentreShowsCategoriesAndClaimsACoupon() throws Exception {
		CouponGetActivity centre = start(CouponGetActivity.class, null);
		LinearLayout tabs = (LinearLayout) centre.findViewById(R.id.layout_tab_coupon);
		// Tabs are built after loading, so the test waits for all four before reading their texts
		// and widths.
		waitUntil(() -> tabs.getChildCount() == 4);
		assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("汽车用品", ((TextView) tabs.getChildAt(2)).getText().toString());
		// Tab widths are set as fixed positive layout widths rather than left to wrap or match.
		assertTrue(tabs.getChildAt(1).getLayoutParams().width > 0);
		View all = centre.getSupportFragmentManager().getFragments().get(0).getView();
		waitUntil(() -> find(all, "商城满减券") != null);
		View claim = all.findViewById(R.id.tv_get_coupon_item);
		assertEquals(View.VISIBLE, claim.getVisibility());
		claim.performClick();
		waitUntil(() -> "领取成功".equals(toast()));
	}

	@Test
	public void checkoutCouponIsPickedFromTheList() throws Exception {
		// Coupons arrive as a serializable ArrayList extra; an empty list takes the empty-state
		// path below.
		List<CouponInfo> usable = JSON.parseArray("[{\"coupon_name\":\"商城满减券\",\"coupon_type\":\"1\",\"coupon_type_id\":\"1\","
				+ "\"full\":\"200\",\"reduce\":\"20\",\"coupon_code\":\"MJ20240301\"}]", CouponInfo.class);
		UseOfDiscountCouponActivity pick = start(UseOfDiscountCouponActivity.class,
				new Intent().putExtra("Coupons", new ArrayList<>(usable)));
		ListView list = (ListView) pick.findViewById(R.id.mlistview_1);
		// The first child is a notice header, so the coupon is child 1; tapping it returns
		// RESULT_OK with that coupon under "coupon".
		assertEquals("此优惠券消费后不可返回", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("满200可用", text(list.getChildAt(1), R.id.tv_condition_coupon));
		list.getChildAt(1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("MJ20240301", ((CouponInfo) shadowOf(pick).getResultIntent().getSerializableExtra("coupon")).getCoupon_code());

		UseOfDiscountCouponActivity none = start(UseOfDiscountCouponActivity.class,
				new Intent().putExtra("Coupons", new ArrayList<CouponInfo>()));
		// With no coupons the list is hidden and the empty indicator shown.
		assertEquals(View.GONE, none.findViewById(R.id.mlistview_1).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.img_null_indicate4).getVisibility());
	}

	/** The order list, then a tap on the first goods of the order with that total: the detail intent it starts. */
	private Intent detailIntentOf(String total, String oid) throws Exception {
		// Finds the order row by its total, taps the first goods of that order's nested list, and
		// checks the intent's oid, act "1" and the serialized order's id all match before
		// returning it.
		MyGoodsDingdanActivity orders = start(MyGoodsDingdanActivity.class, new Intent().putExtra("order_type", 1));
		ListView list = orderList(orders);
		waitUntil(() -> row(list, R.id.text_total_dingdan, total) != null);
		ListView goods = (ListView) row(list, R.id.text_total_dingdan, total).findViewById(R.id.lv_goods_dingdan);
		goods.performItemClick(goods.getChildAt(0), 0, 0);
		Intent intent = nextStarted(orders);
		assertEquals(oid, intent.getStringExtra("oid"));
		assertEquals("1", intent.getStringExtra("act"));
		assertEquals(oid, ((GoodsOrderInfo) intent.getSerializableExtra("orderInfo")).getId());
		return intent;
	}

	/** Shipped order's detail → 申请售后 → its goods (gift left out) → 售后管理 of the tyres. */
	private ShouHouGuanLiActivity afterSalesMenu() throws Exception {
		// Goes from the shipped order's detail to its after-sales goods list, checks the gift item
		// is not listed, and opens the tyres' after-sales menu.
		GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, detailIntentOf("¥ 258.00", "502"));
		click(detail, R.id.tv_order_detail_shouhou);
		ShouHouGuanLiListActivity goods = start(ShouHouGuanLiListActivity.class, nextStarted(detail));
		ListView list = ((PullToRefreshListView) goods.findViewById(R.id.shgl_list_ptr)).getRefreshableView();
		waitUntil(() -> row(list, R.id.tv_goods_name_order_detail2, "静音舒适轮胎 205/55R16") != null);
		assertNull(find(list, "气门嘴"));
		View tyres = row(list, R.id.tv_goods_name_order_detail2, "静音舒适轮胎 205/55R16");
		assertEquals("售后管理", text(tyres, R.id.tv_shouhouguanli));
		tyres.findViewById(R.id.tv_shouhouguanli).performClick();
		return start(ShouHouGuanLiActivity.class, nextStarted(goods));
	}

	private static ListView orderList(Activity activity) {
		// The rows live in the ListView inside the pull-to-refresh wrapper, not in the wrapper
		// itself.
		return ((PullToRefreshListView) activity.findViewById(R.id.ptr_listview_dingdan)).getRefreshableView();
	}

	private static Fragment fragment(CouponListActivity activity, Class<?> cls) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// Class equality, not instanceof, so a subclass of cls is not returned; null when no
			// fragment matches.
			if (f.getClass() == cls) {
				return f;
			}
		}
		return null;
	}

	private static View row(ListView list, int id, String text) {
		// Only laid-out children are read, so rows outside the layout are never found; the match
		// returns the row's top view, not the matching TextView.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		// A missing id gives NullPointerException and a non-TextView gives ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The first shown TextView under root whose text is exactly this. */
	private static TextView find(View root, String text) {
		// Anything not VISIBLE, INVISIBLE included, is skipped with its subtree, which is stricter
		// than the GONE-only check in NewsAndDealersTest; lists are walked through their laid-out
		// children only.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
