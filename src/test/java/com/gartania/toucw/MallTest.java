/*
 * Robolectric tests that drive the mall screens: home tab, categories, goods list, filter, search,
 * goods detail, cart and order confirmation. Each test starts an activity, waits for its
 * asynchronously loaded views to fill, clicks, and then checks either the shown text or the Intent
 * the screen launched. Where one screen starts another for a result, the test starts the second
 * screen from a copy of that Intent and hands its result back with receiveResult, standing in for
 * the real return. The logged-out cart is seeded and inspected directly in the SQLite table t_gwc.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.gartania.toucw.activity.AccountActivity1;
import com.gartania.toucw.activity.GoodsAttrValueActivity;
import com.gartania.toucw.activity.GoodsCategoryActivity;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.activity.GoodsListActivity;
import com.gartania.toucw.activity.GoodsScreenActivity;
import com.gartania.toucw.activity.GoodsScreenBrandActivity;
import com.gartania.toucw.activity.GouWuCheActivity;
import com.gartania.toucw.activity.MyGoodsDingdanActivity;
import com.gartania.toucw.activity.QueRengOrderActivity;
import com.gartania.toucw.activity.SouSuoActivity;
import com.gartania.toucw.bean.GoodsListInfo;
import com.gartania.toucw.bean.GouWuCheDataInfo;
import com.gartania.toucw.db.GouWuCheDbHelper;
import com.gartania.toucw.db.SouSuoDbhelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTest {

	/**
	 * Joins every text under the window's decor view into one string, so tests can check loosely
	 * with contains instead of locating each view.
	 */
	private static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		StartRun.collectTexts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * Casts without checking, so an id that is absent throws NullPointerException and a
	 * non-TextView id throws ClassCastException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose text equals the
	 * given string exactly, or null when none matches, in which case a caller that clicks the
	 * result fails with NullPointerException.
	 */
	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

	/**
	 * The one-element array lets the lambda store the Intent it saw, since a lambda cannot assign
	 * a local; the value from the successful poll is returned rather than asked for a second time.
	 */
	private static Intent waitStarted(Activity activity) throws Exception {
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(activity)) != null);
		return next[0];
	}

	/**
	 * Seeds one logged-out cart row with stock 50 and limit 0, opening and closing its own helper
	 * so each insert is written before a screen reads the table.
	 */
	private static void addLocalRow(String goodsId, String name, String price, String number) {
		ContentValues value = new ContentValues();
		value.put("goods_id", goodsId);
		value.put("goods_name", name);
		value.put("goods_price", price);
		value.put("cart_number", number);
		value.put("goods_number", "50");
		value.put("limit_number", "0");
		GouWuCheDbHelper helper = new GouWuCheDbHelper(app());
		helper.getWritableDatabase().insert("t_gwc", null, value);
		helper.close();
	}

	/**
	 * Columns come back in the order goods_id, cart_number, zp_goods_names, and callers read them
	 * by index 0, 1 and 2; each caller must close the cursor.
	 */
	private static Cursor localCart() {
		return new GouWuCheDbHelper(app()).getReadableDatabase()
				.rawQuery("select goods_id, cart_number, zp_goods_names from t_gwc", null);
	}

	/**
	 * Waits until the name view is non-empty, since the detail screen fills it only after goods
	 * 5101 has loaded.
	 */
	private static GoodsDetailActivity detail() throws Exception {
		GoodsDetailActivity activity = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "5101"));
		waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_goods_name_detail).length() > 0);
		return activity;
	}

	/**
	 * Logged-in tests rely on exactly these two cart rows, whose sum at quantity one is 1047.00.
	 */
	private static GouWuCheActivity loggedInCart() throws Exception {
		login();
		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		ListView list = (ListView) cart.findViewById(R.id.gouwuche_listview);
		waitUntil(() -> list.getChildCount() == 2);
		return cart;
	}

	@Test
	public void mallTabShowsCategoriesFloorsCartCountAndOpensItsScreens() throws Exception {
		login();
		HomeActivity home = start(HomeActivity.class, null);
		click(home, R.id.imag_home_shangcheng);
		TextView badge = (TextView) home.findViewById(R.id.tagView_shangcheng_number);
		// The badge only turns visible once the cart count has loaded, so the test waits before
		// reading it.
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("2", badge.getText().toString());
		String shown = texts(home);
		assertTrue(shown, shown.contains("滤清器") && shown.contains("静音舒适轮胎 205/55R16") && shown.contains("¥238.00"));
		((ListView) home.findViewById(R.id.lv_shangcheng)).getChildAt(0).findViewById(R.id.relative_first).performClick();
		Intent goods = nextStarted(home);
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("goods_id"));
		click(home, R.id.img_shangcheng_category);
		assertEquals(GoodsCategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		click(home, R.id.tv_shangcheng_sousuo);
		assertEquals(SouSuoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		click(home, R.id.layout_shangcheng_gouwuche);
		assertEquals(GouWuCheActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void categoriesSwitchGroupsAndOpenTheGoodsOfOne() throws Exception {
		ActivityController<GoodsCategoryActivity> controller = Robolectric.buildActivity(GoodsCategoryActivity.class,
				new Intent(app(), GoodsCategoryActivity.class)).setup();
		// Waits for the first group's goods before recreating, so the recreate check has loaded
		// data to keep.
		waitUntil(() -> texts(controller.get()).contains("\n  轮毂"));
		GoodsCategoryActivity activity = controller.recreate().get(); // a rotation keeps each group's goods
		ListView groups = (ListView) activity.findViewById(R.id.lv_goods_category_name);
		// After recreation there must again be three groups, with the first group's goods still
		// shown.
		waitUntil(() -> groups.getChildCount() == 3 && texts(activity).contains("\n  轮毂"));
		// Selecting group index 1 replaces the shown goods, so the first group's entry has to
		// disappear.
		groups.performItemClick(groups.getChildAt(1), 1, 1);
		waitUntil(() -> texts(activity).contains("雨刮器"));
		assertFalse(texts(activity).contains("\n  轮毂"));
		GridView grid = null;
		// Keeps the grid of the last visible fragment; if none is visible, grid stays null and the
		// click below throws.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				grid = (GridView) fragment.getView().findViewById(R.id.gv_goods_category);
			}
		}
		grid.getChildAt(0).performClick();
		Intent next = nextStarted(activity);
		assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("cat_brand_id"));
		assertEquals("机油", next.getStringExtra("title"));
		assertEquals("1", next.getStringExtra("type"));
		assertEquals("2", next.getStringExtra("isSouS"));
	}

	/**
	 * The list view has a header at position 0, so the first goods item sits at position 1.
	 */
	@Test
	public void goodsListShowsACategorySortsByPriceAndOpensAGood() throws Exception {
		Intent intent = new Intent().putExtra("type", "1").putExtra("cat_brand_id", "21").putExtra("title", "轮胎")
				.putExtra("isSouS", "2");
		GoodsListActivity activity = start(GoodsListActivity.class, intent);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_goods)).getRefreshableView();
		waitUntil(() -> texts(activity).contains("米其林 浩悦4 205/55R16 轮胎"));
		// The first click on price puts 469.00 first and the second puts 629.00 first, so each
		// click flips the sort order.
		click(activity, R.id.goods_price);
		assertEquals("469.00", ((GoodsListInfo) list.getItemAtPosition(1)).getGoods_price());
		click(activity, R.id.goods_price);
		assertEquals("629.00", ((GoodsListInfo) list.getItemAtPosition(1)).getGoods_price());
		// After the second sort the first item is goods 5106, which is what the click must open.
		list.performItemClick(null, 1, 1);
		assertEquals("5106", nextStarted(activity).getStringExtra("goods_id"));
	}

	@Test
	public void filterGoodsByBrandListsTheFilteredGoods() throws Exception {
		Intent intent = new Intent().putExtra("type", "1").putExtra("cat_brand_id", "21").putExtra("title", "轮胎")
				.putExtra("isSouS", "2");
		GoodsListActivity list = start(GoodsListActivity.class, intent);
		// Unwrapping the header adapter makes getCount count goods only, without the header row.
		ListAdapter goods = ((HeaderViewListAdapter) ((PullToRefreshListView) list.findViewById(R.id.lv_goods))
				.getRefreshableView().getAdapter()).getWrappedAdapter();
		waitUntil(() -> goods.getCount() == 3);
		click(list, R.id.goods_screen);
		Intent screenRequest = nextStarted(list);
		GoodsScreenActivity screen = start(GoodsScreenActivity.class, new Intent(screenRequest));
		ListView rows = (ListView) screen.findViewById(R.id.lv_screen);
		// Row 0 is the brand filter and row 3 is the attribute picked twice below.
		waitUntil(() -> rows.getChildCount() == 4);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent brandRequest = nextStarted(screen);
		GoodsScreenBrandActivity brand = start(GoodsScreenBrandActivity.class, new Intent(brandRequest));
		ListView values = (ListView) brand.findViewById(R.id.mlistview_1);
		waitUntil(() -> values.getChildCount() == 4);
		// tv_share confirms the pick and sets the screen's result, which receiveResult then hands
		// back to the filter screen.
		values.performItemClick(values.getChildAt(2), 2, 2);
		click(brand, R.id.tv_share);
		shadowOf(screen).receiveResult(brandRequest, shadowOf(brand).getResultCode(), shadowOf(brand).getResultIntent());
		assertEquals("普利司通", text(rows.getChildAt(0), R.id.tv_goods_attr_value));
		for (int pick : new int[] {1, 3}) { // an attribute chosen again replaces its earlier value
			rows.performItemClick(rows.getChildAt(3), 3, 3);
			Intent attrRequest = nextStarted(screen);
			GoodsAttrValueActivity attr = start(GoodsAttrValueActivity.class, new Intent(attrRequest));
			ListView attrValues = (ListView) attr.findViewById(R.id.mlistview_1);
			waitUntil(() -> attrValues.getChildCount() == 4);
			attrValues.performItemClick(attrValues.getChildAt(pick), pick, pick);
			click(attr, R.id.tv_share);
			shadowOf(screen).receiveResult(attrRequest, shadowOf(attr).getResultCode(), shadowOf(attr).getResultIntent());
		}
		// Picks at index 1 and then index 3 leave only the second label, 马牌, on the row.
		assertEquals("马牌", text(rows.getChildAt(3), R.id.tv_goods_attr_value));
		click(screen, R.id.tv_share);
		Intent result = shadowOf(screen).getResultIntent();
		HashMap<?, ?> filter = (HashMap<?, ?>) result.getSerializableExtra("map_screen");
		assertEquals("102", filter.get("brand"));
		String condition = (String) filter.get("condition");
		// The condition holds the later attribute value and not the brand name, confirming the
		// filter sends them as separate fields.
		assertTrue(condition, condition.contains("马牌") && !condition.contains("米其林"));
		shadowOf(list).receiveResult(screenRequest, shadowOf(screen).getResultCode(), result);
		// Handing the filter result to the list clears it at once, to 0 items, before the filtered
		// goods reload and the title changes.
		assertEquals(0, goods.getCount());
		waitUntil(() -> goods.getCount() == 3);
		assertEquals("筛选列表", text(list.getWindow().getDecorView(), R.id.tv_action_name1));
	}

	@Test
	public void searchSuggestsSavesHistoryAndListsTheResults() throws Exception {
		SouSuoActivity activity = start(SouSuoActivity.class, null);
		waitUntil(() -> texts(activity).contains("行车记录仪"));
		click(activity, R.id.btn_sousuoshangpin_cancle);
		// Searching with an empty field only shows a toast and starts nothing.
		assertEquals("请您输入搜索内容", toast());
		type(activity, R.id.tv_sousuoshangpin_hint, "机油滤芯");
		// Typing shows suggestions, here one with a result count, before the search is submitted.
		waitUntil(() -> texts(activity).contains("1520条"));
		click(activity, R.id.btn_sousuoshangpin_cancle);
		Intent next = nextStarted(activity);
		assertEquals("机油滤芯", next.getStringExtra("keyword"));
		assertEquals("1", next.getStringExtra("isSouS"));
		GoodsListActivity results = start(GoodsListActivity.class, next);
		waitUntil(() -> texts(results).contains("普利司通 泰然者 215/55R17 轮胎"));

		SouSuoActivity again = start(SouSuoActivity.class, null);
		// The keyword searched earlier is shown again as history when the screen reopens.
		assertTrue(texts(again).contains("机油滤芯"));
		// Delete must empty both the history table t_lishi and the grid that shows it.
		click(again, R.id.btn_sousuoshangpin_delete);
		Cursor cursor = new SouSuoDbhelper(app()).getReadableDatabase().rawQuery("select * from t_lishi", null);
		assertEquals(0, cursor.getCount());
		cursor.close();
		assertEquals(0, ((GridView) again.findViewById(R.id.gridView_sousuoshangpin)).getAdapter().getCount());
	}

	@Test
	public void goodsDetailShowsTheGoodAnotherSpecAndItsTabs() throws Exception {
		GoodsDetailActivity activity = detail();
		View root = activity.getWindow().getDecorView();
		assertEquals("米其林 浩悦4 轮胎 205/55R16", text(root, R.id.tv_goods_name_detail));
		assertEquals("¥469.00", text(root, R.id.tv_goods_price_detail));
		assertEquals("8.7折", text(root, R.id.tv_discount));
		assertEquals("气门帽 4只装", text(root, R.id.tv_gift_detail));
		// The review count loads after the name, so it gets its own wait.
		waitUntil(() -> text(root, R.id.textView_pinglun).equals("评价（2）"));
		WebView web = (WebView) root.findViewById(R.id.wb_goods_detail_image);
		// The description is loaded into the WebView as HTML data, so the shadow's last
		// loadDataWithBaseURL call holds its text.
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("湿地制动短"));

		// Choosing another spec reloads both price and name for that size.
		findText(activity.findViewById(R.id.lv_type_Detail), "215/55R17").performClick();
		waitUntil(() -> text(root, R.id.tv_goods_price_detail).equals("¥529.00"));
		assertEquals("米其林 浩悦4 轮胎 215/55R17", text(root, R.id.tv_goods_name_detail));

		click(activity, R.id.textView_shuoming);
		waitUntil(() -> texts(activity).contains("载重指数"));
		// The tabs replace each other's content, so the spec text is gone once after-sales is
		// shown.
		click(activity, R.id.textView_shouhou);
		waitUntil(() -> texts(activity).contains("商品签收后7天内"));
		assertFalse(texts(activity).contains("载重指数"));
	}

	@Test
	public void addGoodsToTheLocalCartWhenLoggedOut() throws Exception {
		GoodsDetailActivity activity = detail();
		// The first add uses quantity 1; two plus clicks raise it to 3, and the second add merges
		// into the same row, giving 1 + 3 = 4.
		click(activity, R.id.tv_add_GouWuChe);
		assertEquals("添加成功", toast());
		click(activity, R.id.tv_add);
		click(activity, R.id.tv_add);
		click(activity, R.id.tv_add_GouWuChe);
		assertEquals("添加3件商品到购物车中", toast());
		assertEquals("4", text(activity.getWindow().getDecorView(), R.id.tagView_cat_number));
		Cursor cursor = localCart();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("5101", cursor.getString(0));
		assertEquals("4", cursor.getString(1));
		// The local row also stores the gift name shown on the detail screen.
		assertEquals("气门帽 4只装", cursor.getString(2));
		cursor.close();

		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		View row = ((ListView) cart.findViewById(R.id.gouwuche_listview)).getChildAt(0);
		assertEquals("米其林 浩悦4 轮胎 205/55R16", text(row, R.id.tv_gouwuitem_name));
		assertEquals("4", text(row, R.id.tv_gouwu_number));
		// Without a login the cart keeps its login prompt visible.
		assertEquals(View.VISIBLE, cart.findViewById(R.id.relative_login).getVisibility());
	}

	@Test
	public void addGoodsToTheServerCartWhenLoggedIn() throws Exception {
		login();
		GoodsDetailActivity activity = detail();
		click(activity, R.id.tv_add_GouWuChe);
		waitUntil(() -> "添加购物车成功".equals(toast()));
		Cursor cursor = localCart();
		// When logged in, the add goes to the server and nothing is written to the local table.
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void cartSumsTheSelectedRowsAndTheirQuantities() throws Exception {
		GouWuCheActivity cart = loggedInCart();
		View root = cart.getWindow().getDecorView();
		// check_dot selects every row, giving 1047.00 for two items.
		click(cart, R.id.check_dot);
		waitUntil(() -> text(root, R.id.total_money).equals("总 ：¥1047.00"));
		assertEquals("结算(2)", text(root, R.id.btn_1));
		View first = ((ListView) cart.findViewById(R.id.gouwuche_listview)).getChildAt(0);
		first.findViewById(R.id.tv_gouwujia).performClick();
		// One more of the first item adds its 469.00, so 1047.00 + 469.00 = 1516.00, and the first
		// row's quantity becomes 2.
		waitUntil(() -> text(root, R.id.total_money).equals("总 ：¥1516.00"));
		assertEquals("2", text(first, R.id.tv_gouwu_number));
	}

	@Test
	public void cartAddsTheShippingFeeBelowTheFreeShippingSum() throws Exception {
		addLocalRow("103", "机油滤芯", "35.00", "1");
		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		View root = cart.getWindow().getDecorView();
		// Nothing is selected yet, so the shipping fee is 0.0.
		waitUntil(() -> text(root, R.id.tv_yunfei).equals("运费¥0.0"));
		View row = ((ListView) cart.findViewById(R.id.gouwuche_listview)).getChildAt(0);
		row.findViewById(R.id.check_gouwu_select).performClick();
		// Selecting the single 35.00 row adds a 10.0 fee, so the total is 35.00 + 10.00 = 45.00.
		waitUntil(() -> text(root, R.id.tv_yunfei).equals("运费¥10.0"));
		assertEquals("总 ：¥45.00", text(root, R.id.total_money));
	}

	@Test
	public void cartDeletesTheSelectedLocalRows() throws Exception {
		addLocalRow("103", "机油滤芯", "35.00", "1");
		addLocalRow("104", "空气滤芯", "45.00", "2");
		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		// tv_share switches the cart to edit mode, where btn_2 becomes delete.
		click(cart, R.id.tv_share);
		assertEquals("删除", text(cart.getWindow().getDecorView(), R.id.btn_2));
		ListView list = (ListView) cart.findViewById(R.id.gouwuche_listview);
		list.getChildAt(0).findViewById(R.id.check_gouwu_select).performClick();
		click(cart, R.id.btn_2);
		// The delete takes effect only after the dialog's positive button, and it removes row 103
		// from both the table and the adapter.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog_show).performClick();
		Cursor cursor = localCart();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("104", cursor.getString(0));
		cursor.close();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void loggingInFromTheCartMovesTheLocalRowsToTheServerCart() throws Exception {
		addLocalRow("103", "机油滤芯", "35.00", "1");
		GouWuCheActivity cart = start(GouWuCheActivity.class, null);
		click(cart, R.id.touwuche_btn_indicate);
		Intent request = nextStarted(cart);
		assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
		login();
		// Result code 0xd with a user id stands for a finished login, which makes the cart push
		// local rows to the server.
		shadowOf(cart).receiveResult(request, 0xd, new Intent().putExtra("user_id", "8"));
		ListView list = (ListView) cart.findViewById(R.id.gouwuche_listview);
		// The list then shows the server's two rows, the local table is emptied, and the login
		// prompt is hidden.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("添加购物车成功", toast());
		assertEquals(View.GONE, cart.findViewById(R.id.relative_login).getVisibility());
		Cursor cursor = localCart();
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void checkoutNeedsASelectionThenConfirmsAnUnpaidOrder() throws Exception {
		GouWuCheActivity cart = loggedInCart();
		click(cart, R.id.btn_1);
		// Checkout with no selection only shows a toast.
		assertEquals("您还没有选中商品", toast());
		click(cart, R.id.check_dot);
		click(cart, R.id.btn_1);
		// The order screen is started only after a delay, so the test polls for it.
		Intent next = waitStarted(cart);
		assertEquals(QueRengOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("checkedlist")).size());

		QueRengOrderActivity order = start(QueRengOrderActivity.class, next);
		View root = order.getWindow().getDecorView();
		waitUntil(() -> text(root, R.id.tv_order_consignee).equals("王先生  13800000001"));
		assertEquals("北京市北京市朝阳区建国路88号", text(root, R.id.tv_order_address));
		// The summary names the first good and counts 2 kinds and 3 pieces.
		assertEquals("米其林 浩悦4 205/55R16 轮胎 等2种  共3件", text(root, R.id.tv_order_goods));
		assertEquals("实付款：¥1047.00", text(root, R.id.tv_order_pay));
		click(order, R.id.btn_order_commit);
		waitUntil(() -> "订单已提交，尚未付款".equals(toast()));
		// Committing the order leaves it unpaid and opens the order list with order_type 2.
		Intent orders = nextStarted(order);
		assertEquals(MyGoodsDingdanActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals(2, orders.getIntExtra("order_type", 0));
	}

	@Test
	public void confirmOrderTakesTheSpentBalanceOffThePay() throws Exception {
		login();
		GouWuCheDataInfo info = new GouWuCheDataInfo();
		info.setGoods_id("5101");
		info.setGoods_cart_id("4101");
		info.setGoods_name("米其林 浩悦4 205/55R16 轮胎");
		info.setGoods_price("469.00");
		info.setCart_number("1");
		ArrayList<GouWuCheDataInfo> checked = new ArrayList<>();
		checked.add(info);
		Bundle bundle = new Bundle();
		bundle.putSerializable("checkedlist", checked);
		// One 469.00 item plus a 10 shipping fee gives 479.00 to pay.
		bundle.putFloat("yunfei", 10f);
		QueRengOrderActivity order = start(QueRengOrderActivity.class, new Intent().putExtras(bundle));
		View root = order.getWindow().getDecorView();
		assertEquals("实付款：¥479.00", text(root, R.id.tv_order_pay));
		waitUntil(() -> text(root, R.id.tv_order_balance).equals("可用¥120.50"));
		click(order, R.id.linear_order_balance);
		Intent request = nextStarted(order);
		assertEquals(AccountActivity1.class.getName(), request.getComponent().getClassName());
		// The balance screen receives the whole available balance, 120.50.
		assertEquals("120.50", request.getStringExtra("count"));
		AccountActivity1 balance = start(AccountActivity1.class, new Intent(request));
		type(balance, R.id.edit_account, "20");
		click(balance, R.id.btn_account_ensure);
		// Using 20 leaves 120.50 - 20 = 100.50, which is returned as the new count.
		assertEquals("100.50", shadowOf(balance).getResultIntent().getStringExtra("count"));
		shadowOf(order).receiveResult(request, shadowOf(balance).getResultCode(), shadowOf(balance).getResultIntent());
		assertEquals("-¥20.00", text(root, R.id.tv_order_balance));
		assertEquals("优惠：-¥20.00", text(root, R.id.tv_order_discount));
		// The 20.00 used shows as a discount, so 479.00 - 20.00 = 459.00.
		assertEquals("实付款：¥459.00", text(root, R.id.tv_order_pay));

		click(order, R.id.linear_order_balance);
		AccountActivity1 again = start(AccountActivity1.class, nextStarted(order));
		click(again, R.id.btn_account_ensure);
		// Reopening and confirming without typing keeps the earlier 20.00 in use, and the
		// remaining count stays 100.50.
		assertEquals("20.00", shadowOf(again).getResultIntent().getStringExtra("used"));
		assertEquals("100.50", shadowOf(again).getResultIntent().getStringExtra("count"));
	}
}
