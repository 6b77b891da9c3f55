/*
 * Drives the app's news, evaluation and comment screens and its dealer quote, shop, car and
 * company screens under Robolectric, asserting on views, toasts and on the intent each tap starts.
 * Each test starts an activity with the extras a caller would pass and waits with waitUntil for
 * loaded content to appear. It then taps views and checks the class and extras of the next started
 * intent; some tests feed that intent straight into the next start. The private helpers find a
 * TextView by exact text, including list rows the adapter has not laid out, and climb from a view
 * to the list row that holds it. Login state and stored preferences change what screens show, so
 * tests set them before the tap or start that reads them.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.gartania.toucw.activity.BDDingweiActivity;
import com.gartania.toucw.activity.BaojiaActivity;
import com.gartania.toucw.activity.CarNewsActivity;
import com.gartania.toucw.activity.CepingInfoActivity;
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.activity.DianPuChexingActivity;
import com.gartania.toucw.activity.DianpuCheLiangDetailActivity;
import com.gartania.toucw.activity.DingWeiActivity;
import com.gartania.toucw.activity.FuwuDetailsActivity;
import com.gartania.toucw.activity.GongsiJIeShaoActivity;
import com.gartania.toucw.activity.NewPinglunActivity;
import com.gartania.toucw.activity.NewsActivity;
import com.gartania.toucw.activity.NewsPinglunActivity;
import com.gartania.toucw.activity.ShangJiaFaBuActivity;
import com.gartania.toucw.activity.ShangjiaKoubeiActivity;
import com.gartania.toucw.activity.SouSuoCarNewsActivity;
import com.gartania.toucw.activity.SouSuoCarNewsResultActivity;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home content (news, evaluations, comments) and dealer shops and quotes. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndDealersTest extends AppTest {

	/**
	 * The first TextView under root, not gone, whose text is exactly text, or null (a drawer being
	 * opened counts: its slide needs frames that tests don't draw). A list is searched through all
	 * its rows, as its adapter builds them when the user scrolls to them; with tap, the row found is
	 * tapped.
	 */
	private static TextView text(View root, String text, boolean tap) {
		// A GONE view and its whole subtree count as not found, so hidden copies of the same text
		// are skipped; INVISIBLE views are still searched.
		if (root.getVisibility() == View.GONE) {
			return null;
		}
		// The match is on the whole rendered text, so a TextView showing "满意80%" is not found by
		// searching for "80%".
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		// A ListView with no adapter yet fails this test and falls to the ViewGroup branch, where
		// only its laid-out children are searched.
		if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
			ListView list = (ListView) root;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// A null convertView makes the adapter build a fresh row for every position, so
				// rows below the visible window are found too; the returned TextView sits in that
				// detached row, not in one on screen.
				View row = list.getAdapter().getView(i, null, list);
				// Recursion passes tap as false, so a list nested inside a row is never tapped;
				// only this outer list performs the click.
				TextView found = text(row, text, false);
				if (found != null) {
					if (tap) {
						// The adapter position is passed as both position and id, so the list's
						// item listener sees the same index the adapter used to build the row.
						list.performItemClick(row, i, i);
					}
					return found;
				}
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// Children are searched in order and the first hit returns at once, so with
				// duplicate texts the earliest in the tree wins.
				TextView found = text(((ViewGroup) root).getChildAt(i), text, tap);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static TextView text(Activity activity, String text) {
		// The search starts at the activity's own decor view, so popups in separate windows are
		// not reached; the city popup below is therefore searched from its own content view.
		return text(activity.getWindow().getDecorView(), text, false);
	}

	/** Taps the list row that shows text. */
	private static void tapRow(Activity activity, String text) {
		// The searched text doubles as the assertion message, so a missing row is named in the
		// failure; idle() then runs what the click posted to the main looper before the test reads
		// the started intent.
		assertNotNull(text, text(activity.getWindow().getDecorView(), text, true));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The list row that holds view. */
	private static View rowOf(View view) {
		// Climbing stops when the next parent is a ListView or is not a View at all, so for a view
		// inside a list the result is the row's top view, and for a view outside any list it is
		// the topmost View ancestor.
		while (view.getParent() instanceof View && !(view.getParent() instanceof ListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static String textOf(Activity activity, int id) {
		// A missing id gives NullPointerException and a non-TextView gives ClassCastException,
		// rather than an assertion failure.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent started(Activity activity, Class<?> cls) {
		// The component class name is compared, so an implicit intent with no component fails with
		// NullPointerException instead of a readable assertion.
		Intent next = nextStarted(activity);
		assertNotNull("nothing started", next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void carNewsListsCategoriesAndOpensAnArticle() throws Exception {
		CarNewsActivity activity = start(CarNewsActivity.class, null);
		// The article title appearing shows the first page has loaded; the tab strip and list are
		// read only after that.
		waitUntil(() -> text(activity, "朗逸降价促销 最高优惠1.5万") != null);
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.layout_tab);
		assertEquals(4, tabs.getChildCount());
		assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("导购", ((TextView) tabs.getChildAt(2)).getText().toString());

		ListView news = StartRun.find(activity.getWindow().getDecorView(), ListView.class);
		news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1); // the banner header row
		tapRow(activity, "朗逸降价促销 最高优惠1.5万");
		Intent article = started(activity, NewsActivity.class);
		// The article screen receives the id under "a" and the title and count as strings, the
		// same three extras the next test passes to NewsActivity.
		assertEquals("311", article.getStringExtra("a"));
		assertEquals("朗逸降价促销 最高优惠1.5万", article.getStringExtra("title"));
		assertEquals("45", article.getStringExtra("num"));

		// a pull-up after the first load appends the next page
		int rows = news.getCount();
		PullToRefreshListView pull = StartRun.find(activity.getWindow().getDecorView(), PullToRefreshListView.class);
		// Reflection reaches the listener the pull-to-refresh view keeps, so the pull-up callback
		// is called directly without simulating a drag; renaming that field in the library breaks
		// this test.
		Field gesture = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2"); // what releasing a pull-up calls
		gesture.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) gesture.get(pull)).onPullUpToRefresh(pull);
		waitUntil(() -> news.getCount() > rows);

		tabs.getChildAt(2).performClick();
		// Tab index and pager page match: the tab at index 2 selects page 2.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_address_manage)).getCurrentItem());
		click(activity, R.id.img_head_right);
		// The search screen receives the current page as the category string, so page 2 gives "2".
		assertEquals("2", started(activity, SouSuoCarNewsActivity.class).getStringExtra("cat_id"));
	}

	@Test
	public void newsArticleShowsTheServersPageAndOpensItsComments() throws Exception {
		NewsActivity activity = start(NewsActivity.class, new Intent().putExtra("a", "311")
				.putExtra("title", "朗逸降价促销").putExtra("num", "45"));
		WebView page = (WebView) activity.findViewById(R.id.webView_news_activity);
		// The page URL comes from the server's article data rather than being built from the id,
		// so the test waits for the load instead of checking right after start.
		waitUntil(() -> "http://www.carsite.example/news/n1201.html".equals(shadowOf(page).getLastLoadedUrl()));
		assertEquals("45", textOf(activity, R.id.txt_num_activity_news));

		// The comment screen gets the article id as fields_id, its title as fields_value and
		// comment_type "3"; the evaluation screen below passes "4" instead.
		click(activity, R.id.linear_layout_news);
		Intent comments = started(activity, NewsPinglunActivity.class);
		assertEquals("311", comments.getStringExtra("fields_id"));
		assertEquals("朗逸降价促销", comments.getStringExtra("fields_value"));
		assertEquals("3", comments.getStringExtra("comment_type"));
	}

	@Test
	public void evaluationShowsItsPageAndCountsInTenThousands() {
		CepingInfoActivity activity = start(CepingInfoActivity.class, new Intent().putExtra("a", "21")
				.putExtra("title", "朗逸深度测评").putExtra("num", "25300"));
		// The count is shown in whole units of ten thousand with the rest dropped: 25300 gives
		// "2万", neither "2.5万" nor "3万".
		assertEquals("2万", textOf(activity, R.id.txt_num_activity_news));
		WebView page = (WebView) activity.findViewById(R.id.webView_news_activity);
		// Unlike the news page, this URL is built at start from the id and a font scale, so it is
		// checked without waiting.
		assertEquals("http://api.autonews.example/interface/Appraisal/appraisaldetails?id=21&font=1.125",
				shadowOf(page).getLastLoadedUrl());

		click(activity, R.id.linear_layout_news);
		Intent comments = started(activity, NewsPinglunActivity.class);
		assertEquals("21", comments.getStringExtra("fields_id"));
		assertEquals("4", comments.getStringExtra("comment_type"));
	}

	@Test
	public void commentsShowRatiosAndRowsAndWritingOneNeedsLogin() throws Exception {
		NewsPinglunActivity activity = start(NewsPinglunActivity.class, new Intent().putExtra("fields_id", "21")
				.putExtra("fields_value", "朗逸深度测评").putExtra("comment_type", "4"));
		// The header title follows comment_type; "4" selects the evaluation wording.
		assertEquals("测评口碑", textOf(activity, R.id.tv_action_name1));
		waitUntil(() -> text(activity, "文章写得很详细，准备去店里看看。") != null);
		assertEquals("满意80%", textOf(activity, R.id.txt_manyi_news_pinglun));
		assertEquals("不满意5%", textOf(activity, R.id.txt_bumanyi_news_pinglun));
		assertNotNull(text(activity, "138****5678"));

		// Logged out, the write button starts LoginActivity instead of the editor; after login()
		// the same tap opens NewPinglunActivity with all three extras passed through unchanged.
		click(activity, R.id.tv_share);
		started(activity, LoginActivity.class);
		login();
		click(activity, R.id.tv_share);
		Intent write = started(activity, NewPinglunActivity.class);
		assertEquals("4", write.getStringExtra("comment_type"));
		assertEquals("21", write.getStringExtra("fields_id"));
		assertEquals("朗逸深度测评", write.getStringExtra("fields_value"));
	}

	@Test
	public void likingACommentCountsOnThatCommentsRow() throws Exception {
		login();
		NewsPinglunActivity activity = start(NewsPinglunActivity.class, new Intent().putExtra("fields_id", "311")
				.putExtra("fields_value", "朗逸降价促销").putExtra("comment_type", "3"));
		// The second commenter's number appearing shows both rows are loaded before getView builds
		// them.
		waitUntil(() -> text(activity, "139****4321") != null);
		ListView list = (ListView) activity.findViewById(R.id.mlistview_1);
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		// A tap on the same row's like button raises its count by one and a second tap takes it
		// back (13, then 12), while the other row's count moves on its own, so likes are kept per
		// comment.
		first.findViewById(R.id.textView_zan_pinglun).performClick();
		assertEquals("13", ((TextView) first.findViewById(R.id.textView_kan_pinglun)).getText().toString());
		first.findViewById(R.id.textView_zan_pinglun).performClick();
		assertEquals("12", ((TextView) first.findViewById(R.id.textView_kan_pinglun)).getText().toString());
		second.findViewById(R.id.textView_zan_pinglun).performClick();
		assertEquals("4", ((TextView) second.findViewById(R.id.textView_kan_pinglun)).getText().toString());
	}

	@Test
	public void writingACommentNeedsTextAndStarsThenReturnsOk() throws Exception {
		login();
		NewPinglunActivity activity = start(NewPinglunActivity.class, new Intent().putExtra("fields_id", "311")
				.putExtra("fields_value", "朗逸降价促销").putExtra("comment_type", "3"));
		// The empty-text check runs before the rating check, so the rating is zeroed only after
		// text is typed, to reach the second message.
		click(activity, R.id.button_pinglun);
		assertEquals("评论不能为空", toast());
		type(activity, R.id.editText_neirong_pinglun, "写得不错");
		((RatingBar) activity.findViewById(R.id.ratingBar_pinglun)).setRating(0);
		click(activity, R.id.button_pinglun);
		assertEquals("评论星数不能为空", toast());

		((RatingBar) activity.findViewById(R.id.ratingBar_pinglun)).setRating(4);
		click(activity, R.id.button_pinglun);
		// Success ends the screen with RESULT_OK; the toast is read only after the finish has been
		// seen.
		waitUntil(activity::isFinishing);
		assertEquals("评论提交成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void newsSearchGoesByKeywordOrByAChosenBrandSeriesAndStyle() throws Exception {
		// Built through a controller rather than start so the same activity can be recreated at
		// the end.
		ActivityController<SouSuoCarNewsActivity> controller = Robolectric.buildActivity(SouSuoCarNewsActivity.class,
				new Intent(app(), SouSuoCarNewsActivity.class).putExtra("cat_id", "2")).setup();
		SouSuoCarNewsActivity activity = controller.get();
		// With no keyword typed, the go button asks for a brand and starts nothing.
		click(activity, R.id.tv_qianwang);
		assertEquals("请选择车品牌", toast());
		assertNull(nextStarted(activity));
		type(activity, R.id.edit_xinwen_content, "朗逸");
		click(activity, R.id.tv_xinwensousuo);
		Intent byKeyword = started(activity, SouSuoCarNewsResultActivity.class);
		assertEquals("朗逸", byKeyword.getStringExtra("keywords"));
		assertEquals("2", byKeyword.getStringExtra("cat_id"));
		// A keyword search sends brand_id as an empty string rather than leaving it out.
		assertEquals("", byKeyword.getStringExtra("brand_id"));

		click(activity, R.id.layout_choice_carBrand);
		waitUntil(() -> text(activity, "奥迪") != null);
		((View) text(activity, "奥迪").getParent()).performClick();
		waitUntil(() -> "奥迪".equals(textOf(activity, R.id.tv_carBrand_carNews)));
		click(activity, R.id.layout_choice_carSeries);
		waitUntil(() -> text(activity, "速腾") != null);
		tapRow(activity, "速腾");
		waitUntil(() -> "速腾".equals(textOf(activity, R.id.tv_carSeries_carNews)));
		click(activity, R.id.layout_choice_carType);
		waitUntil(() -> text(activity, "2024款 280TSI DSG舒适版") != null);
		tapRow(activity, "2024款 280TSI DSG舒适版");
		waitUntil(() -> "2024款 280TSI DSG舒适版".equals(textOf(activity, R.id.tv_carType_carNews)));
		click(activity, R.id.tv_qianwang);
		Intent byBrand = started(activity, SouSuoCarNewsResultActivity.class);
		// The ids sent are those of the chosen brand, series and style in the loaded data, not the
		// texts shown in the picker fields.
		assertEquals("5", byBrand.getStringExtra("brand_id"));
		assertEquals("2101", byBrand.getStringExtra("series_id"));
		assertEquals("1", byBrand.getStringExtra("car_id"));

		// after a rotation the picker, which would come back without its handler, is gone
		assertNull(controller.recreate().get().getSupportFragmentManager().findFragmentById(R.id.layout_linear));
	}

	@Test
	public void newsSearchResultsListArticlesThatOpen() throws Exception {
		SouSuoCarNewsResultActivity activity = start(SouSuoCarNewsResultActivity.class, new Intent()
				.putExtra("keywords", "朗逸").putExtra("brand_id", "").putExtra("series_id", "")
				.putExtra("car_id", "").putExtra("cat_id", "0"));
		// Results appear only after loading; the row's second line is checked as shown text.
		waitUntil(() -> text(activity, "朗逸与轩逸对比评测") != null);
		assertNotNull(text(activity, "24-02-25"));
		tapRow(activity, "朗逸与轩逸对比评测");
		Intent article = started(activity, NewsActivity.class);
		// A result row opens the article with its own id and count, in the same extras the news
		// list uses.
		assertEquals("314", article.getStringExtra("a"));
		assertEquals("51", article.getStringExtra("num"));
	}

	@Test
	public void dealerQuotesOpenOnTheCallersTabAndFilterThere() throws Exception {
		login();
		BaojiaActivity activity = start(BaojiaActivity.class, new Intent().putExtra("cid", "1001")
				.putExtra("num", "2").putExtra("style_name", "朗逸 2024款 1.5L 自动舒适版").putExtra("sid", "101"));
		// The num extra picks the opening page: "2" opens page 1.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_address_manage)).getCurrentItem());
		// The publish button stays hidden for this user; the second instance below starts only
		// after the three preference values are stored, and it shows the button.
		assertEquals(View.GONE, activity.findViewById(R.id.textView_cheyuanfabu_baojia).getVisibility());
		waitUntil(() -> text(activity, "杭州顺达汽车城") != null);

		click(activity, R.id.tv_share);
		click(activity, R.id.textView_diqu_drawer_baojia);
		// The city list lives in a popup window outside the activity's decor view, so it is taken
		// from the latest popup's content view and searched directly.
		ListView cities = (ListView) shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listView_popwindow);
		assertEquals(1, cities.getAdapter().getCount());
		text(cities, "杭州", true);
		// Picking a city writes its name into the region field at once, before the filter is
		// confirmed.
		assertEquals("杭州", textOf(activity, R.id.textView_diqu_drawer_baojia));
		click(activity, R.id.rel_price);
		click(activity, R.id.textView_queding_drawer_baojia);
		// Confirming the filter reloads the quotes; another dealer's row appearing shows the
		// filtered list has arrived.
		waitUntil(() -> text(activity, "杭州祥和汽车服务") != null);

		// These values are read when the screen starts, so they are stored before the second
		// instance is started.
		SharedPreferencesUtil.saveStringData(app(), "rzStatus", "0");
		SharedPreferencesUtil.saveStringData(app(), "shopOrPerson", "1");
		SharedPreferencesUtil.saveStringData(app(), "bzjStatus", "1");
		BaojiaActivity merchant = start(BaojiaActivity.class, new Intent().putExtra("cid", "1001")
				.putExtra("num", "1").putExtra("style_name", "朗逸 2024款 1.5L 自动舒适版").putExtra("sid", "101"));
		assertEquals(View.VISIBLE, merchant.findViewById(R.id.textView_cheyuanfabu_baojia).getVisibility());
		click(merchant, R.id.textView_cheyuanfabu_baojia);
		started(merchant, ShangJiaFaBuActivity.class);
	}

	@Test
	public void quoteRowsOpenTheShopAndItsReviews() throws Exception {
		BaojiaActivity activity = start(BaojiaActivity.class, new Intent().putExtra("cid", "1001")
				.putExtra("num", "1").putExtra("style_name", "朗逸 2024款 1.5L 自动舒适版").putExtra("sid", "101"));
		waitUntil(() -> text(activity, "杭州大众西湖4S店") != null);
		// The click targets are sub-views of the row, so the row is found first and its parts are
		// clicked separately.
		View row = rowOf(text(activity, "杭州大众西湖4S店"));
		row.findViewById(R.id.rel_item_dianpu).performClick();
		Intent shop = started(activity, DianPuActivity.class);
		assertEquals("65", shop.getStringExtra("user_address_id"));
		assertEquals("2", shop.getStringExtra("type"));
		// All three extras go as strings, company_type included.
		assertEquals("1", shop.getStringExtra("company_type"));

		row.findViewById(R.id.koubei_list_zonghe).performClick();
		Intent reviews = started(activity, ShangjiaKoubeiActivity.class);
		// The intent from the quote row is passed on unchanged; the shop name, price and label are
		// asserted without waiting, while the reviews are waited for.
		ShangjiaKoubeiActivity koubei = start(ShangjiaKoubeiActivity.class, reviews);
		assertEquals("杭州大众西湖4S店", textOf(koubei, R.id.textView_mendian_shangjia_koubei));
		assertEquals("12.58万", textOf(koubei, R.id.textView_price_shangjia_koubei));
		assertEquals("团购", textOf(koubei, R.id.txt_price_shangjia_koubei));
		waitUntil(() -> text(koubei, "油耗低，空间大，家用很合适。") != null);
		assertEquals("满意75%", textOf(koubei, R.id.textView_manyi_shangjia_koubei));
	}

	@Test
	public void shopPageShowsTheTabsOfItsKindOfShop() throws Exception {
		DianPuActivity shop = start(DianPuActivity.class, new Intent().putExtra("user_address_id", "61")
				.putExtra("type", "2").putExtra("company_type", "1").putExtra("lat", "39.9").putExtra("lon", "116.4"));
		// A shop with type "2" and company_type "1" has four pager pages; the broker below with
		// type "1" has three and hides one tab, and company_type "3" hides another.
		assertEquals(4, ((ViewPager) shop.findViewById(R.id.vp_address_manage)).getAdapter().getCount());
		waitUntil(() -> text(shop, "北京博瑞大众4S店") != null && text(shop, "帕萨特") != null);
		// For cars the row itself carries the click listener, so rowOf's result is clicked
		// directly.
		rowOf(text(shop, "速腾 2024款 300TSI 豪华型")).performClick();
		Intent car = started(shop, DianpuCheLiangDetailActivity.class);
		assertEquals("61", car.getStringExtra("user_address_id"));
		assertEquals("1011", car.getStringExtra("car_id"));
		waitUntil(() -> text(shop, "精致洗车") != null);
		// Service rows differ: the click target is a view inside the row.
		rowOf(text(shop, "精致洗车")).findViewById(R.id.linear_dianpu_fuwu_4).performClick();
		assertEquals("701", started(shop, FuwuDetailsActivity.class).getStringExtra("service_offer_id"));
		click(shop, R.id.tv_dianpu_jieshao);
		assertEquals("61", started(shop, GongsiJIeShaoActivity.class).getStringExtra("user_address_id"));

		DianPuActivity broker = start(DianPuActivity.class, new Intent().putExtra("user_address_id", "67")
				.putExtra("type", "1").putExtra("company_type", "").putExtra("lat", "").putExtra("lon", ""));
		assertEquals(3, ((ViewPager) broker.findViewById(R.id.vp_address_manage)).getAdapter().getCount());
		assertEquals(View.GONE, broker.findViewById(R.id.tv_dianpu_fuwu).getVisibility());
		DianPuActivity quickService = start(DianPuActivity.class, new Intent().putExtra("user_address_id", "68")
				.putExtra("type", "2").putExtra("company_type", "3").putExtra("lat", "").putExtra("lon", ""));
		assertEquals(View.GONE, quickService.findViewById(R.id.tv_dianpu_baojia).getVisibility());
	}

	@Test
	public void shopSeriesListsStylesThatOpenTheCarWhichBooks() throws Exception {
		DianPuChexingActivity series = start(DianPuChexingActivity.class, new Intent()
				.putExtra("user_address_id", "61").putExtra("series_id", "101"));
		waitUntil(() -> text(series, "朗逸 2024款 1.5L 自动舒适版") != null);
		assertNotNull(text(series, "指导价 12.99万"));
		// Here the click target is a view inside the row, and the detail gets both the car id and
		// the series id.
		rowOf(text(series, "朗逸 2024款 1.5L 自动舒适版")).findViewById(R.id.rel_chexing_item5).performClick();
		Intent detail = started(series, DianpuCheLiangDetailActivity.class);
		assertEquals("1001", detail.getStringExtra("car_id"));
		assertEquals("101", detail.getStringExtra("series_id"));

		DianpuCheLiangDetailActivity car = start(DianpuCheLiangDetailActivity.class, detail);
		// Prices are filled after loading, so the test waits on the sale price before reading the
		// discount.
		waitUntil(() -> "11.59万".equals(textOf(car, R.id.tv_chexing_detail_xiaoshou_mn)));
		assertEquals("优惠：1.70万", textOf(car, R.id.tv_chexing_detail_youhui));
		// Booking needs login: the first tap starts LoginActivity; after login and a stored mobile
		// the dialog shows the number masked to its first three and last four digits, 13812345678
		// becoming 138****5678.
		click(car, R.id.tv_chexing_detail_yuyue);
		started(car, LoginActivity.class);
		login();
		SharedPreferencesUtil.saveStringData(app(), "login_mobile", "13812345678");
		click(car, R.id.tv_chexing_detail_yuyue);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("138****5678\n预约成功",
				((TextView) dialog.findViewById(R.id.tv_message_dialog_show)).getText().toString());
	}

	@Test
	public void companyIntroShowsLevelContactsAndOpensTheMap() throws Exception {
		GongsiJIeShaoActivity activity = start(GongsiJIeShaoActivity.class, new Intent().putExtra("user_address_id", "61"));
		// The level text is filled only after loading, so it is waited on; phone and address are
		// then read directly.
		waitUntil(() -> "所属级别：4s店".equals(textOf(activity, R.id.tv_gsjs_jibie)));
		assertEquals("咨询电话：010-85550061", textOf(activity, R.id.tv_gsjs_dianhua));
		assertEquals("店面地址：北京省北京市朝阳区建国路88号", textOf(activity, R.id.tv_gsjs_dingwei));
		assertEquals(View.GONE, activity.findViewById(R.id.layout_shengfenzheng).getVisibility());
		click(activity, R.id.layout_dingwei);
		// The map screen gets the company's coordinates as strings.
		Intent map = started(activity, DingWeiActivity.class);
		assertEquals("39.91", map.getStringExtra("lat"));
		assertEquals("116.46", map.getStringExtra("lon"));
	}

	@Test
	public void bookedShopIsShownOnTheMap() throws Exception {
		BDDingweiActivity activity = start(BDDingweiActivity.class, new Intent().putExtra("id", "5"));
		MapView map = (MapView) activity.findViewById(R.id.bmapView);
		// The map target is null until the location for id "5" has loaded and the map has been
		// moved to it.
		waitUntil(() -> map.getMap().getMapStatus().target != null);
		// Coordinates are compared within 1e-9, so they must match the loaded values almost
		// exactly.
		assertEquals(30.2936, map.getMap().getMapStatus().target.latitude, 1e-9);
		assertEquals(120.1156, map.getMap().getMapStatus().target.longitude, 1e-9);
	}
}
