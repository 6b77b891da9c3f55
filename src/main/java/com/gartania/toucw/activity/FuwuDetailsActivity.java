/*
 * Shows the detail screen for one service offer and lets the user browse related offers, call the
 * shop, book, comment, share or open a location screen. loadData posts the offer id, and parser
 * reads the shop header fields, the top image list and three category arrays into list_beauty,
 * list_maintain and list_function. It then calls setLayout. flag_show (1 to 3) selects the
 * category: setImageViewOnClick copies that category into mList, which is the sliding list's
 * adapter data. The flagged entry then supplies the header text and list_img. Scrolling to the
 * bottom of a category calls LoadData to append further pages, using the address_id saved by
 * parser.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ServiceDetialAdapter;
import com.gartania.toucw.adapter.ServiceDetialInfo;
import com.gartania.toucw.adapter.ServiceTitleInfo;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.AnimationUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.FlexiListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：服务详情页面
 */

public class FuwuDetailsActivity extends BaseActivity {

	/**
	 * Drives the sliding list, reading its rows from mList.
	 */
	private ServiceDetialAdapter adapter;
	/**
	 * Display copy of the selected category; it is cleared and refilled from list_beauty,
	 * list_maintain or list_function, which stay the source of truth.
	 */
	private List<ServiceDetialInfo> mList;
	private ListView listView;
	private FlexiListView listView_service_two;
	private LinearLayout layout_service_phone;
	private RatingBar ratingBar;
	private TextView tv_con;
	private TextView tv_cons_order;
	private RelativeLayout relative_comment;
	private TextView tv_beizhu;
	private TextView tv_loc;
	private TextView tv_time;
	private TextView tv_shop;
	private TextView tv_phone;
	/**
	 * Landline from the response; setLayout shows it in preference to mobile_phone.
	 */
	private String tel;
	private ImageView img_car_beauty;
	private ImageView img_function;
	private ImageView img_maintian;


	/**
	 * Category lists that accumulate entries from parser and from every paged response; they are
	 * never cleared in this class.
	 */
	private List<ServiceDetialInfo> list_beauty;
	private List<ServiceDetialInfo> list_function;
	private List<ServiceDetialInfo> list_maintain;
	/**
	 * Holds the three category lists in the order beauty, maintain, function, so index j-1 matches
	 * flag_show value j in the item click handler.
	 */
	private List<List<ServiceDetialInfo>> list;


	/**
	 * Coordinates from the launching intent; the initial load needs both, and they are passed on
	 * to DingWeiActivity.
	 */
	private String lat;
	private String lon;
	private String time;
	private String str_address;
	private String store;
	private ImageView img_bond;

	/**
	 * Header values, first set from the top-level response in parser and then overwritten by
	 * setLayout from whichever category entry is flagged "1".
	 */
	private String note;
	private String cons_order;
	private String con;
	private String level;
	private TextView tv_yuyue;
	private String user_id;
	private String seller_id;
	private String service_name;
	private String mobile_phone;
	private LinearLayout layout_service_null;
	private TextView tv_service;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "服务详情", "2", "分享", 0, false);
		// The detail request is sent only when both coordinates are non-empty; otherwise the
		// screen keeps its empty header.
		if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
			loadData(null);
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_fuwu_details;
	}

	/**
	 * Starts as the intent extra, then is replaced by parser and by each selection. Paging,
	 * booking, comments and sharing all send its current value.
	 */
	private String service_offer_id;
	private List<ServiceImgInfo> list_img;
	private MyAdapter imgAdapter;
	/**
	 * Set from the response's "flag" in parser and by the three category icons. With 0, no switch
	 * in this class matches, so no category is shown or paged.
	 */
	private int flag_show = 0; //0: 为被点击。1：美容。2：保养。3：功能
	/**
	 * Page counters, one per category (1, 2, 3). Each is incremented before its request, so the
	 * first scroll-triggered request asks for page 2.
	 */
	private int page1 = 1;
	private int page2 = 1;
	private int page3 = 1;
	/**
	 * Taken from the detail response; sent with every paged request.
	 */
	private String address_id;
	/**
	 * Set before a page request so the repeated onScroll calls at the bottom send only one
	 * request; the response callback clears it.
	 */
	private boolean isLoadingMore = false;

	@SuppressLint("InflateParams")
	@Override
	public void initMyView() {
		// Reads the extras and creates every list before any adapter or parser touches them.
		Intent intent = getIntent();
		lat = intent.getStringExtra("lat");
		lon = intent.getStringExtra("lon");
		service_offer_id = intent.getStringExtra("service_offer_id");
		user_id = getParameter("userid", "");

		mList = new ArrayList<>();
		list_beauty = new ArrayList<>();
		list_maintain = new ArrayList<>();
		list_function = new ArrayList<>();
		list_img = new ArrayList<>();
		list = new ArrayList<>();

		// The order of these adds must stay beauty, maintain, function to keep list.get(j - 1)
		// aligned with flag_show.
		list.add(list_beauty);
		list.add(list_maintain);
		list.add(list_function);

		findViewById(R.id.tv_share).setOnClickListener(this);
		findViewById(R.id.img_show_dialog).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_service_details);
		listView_service_two = (FlexiListView) findViewById(R.id.listView_service_two);

		// The image adapter reads list_img directly, so list_img must exist before this line.
		imgAdapter = new MyAdapter();
		listView.setAdapter(imgAdapter);
		initViewPop();
	}

	private void initViewPop() {
		// Inflates with a null parent; the header and footer take their size from the list they
		// are added to.
		View header = LayoutInflater.from(this).inflate(R.layout.header_fuwu_detial, null);
		View footer = LayoutInflater.from(this).inflate(R.layout.view_service_footer, null);
		layout_service_phone = (LinearLayout) findViewById(R.id.layout_service_phone);
		// Header and footer are added before setAdapter, which older Android versions require. The
		// header occupies adapter position 0.
		listView_service_two.addHeaderView(header);
		listView_service_two.addFooterView(footer);

		adapter = new ServiceDetialAdapter(this, mList, R.layout.item_service_detial);
		listView_service_two.setAdapter(adapter);
		// Hides the panel once a drag passes 700 in either direction. For example, -750 gives 50 >
		// 0 and hides it, while exactly 700 gives 0 and keeps it.
		listView_service_two.setMyScroll(new FlexiListView.MyScroll() {
			@Override
			public void getScroll2(int myscroll) {
				if ((Math.abs(myscroll) - 700) > 0) {
					listView_service_two.setVisibility(View.GONE);
					layout_service_phone.setVisibility(View.GONE);
					listView_service_two.setAnimation(AnimationUtils.moveToViewBottom());
				}
			}
		});

		listView_service_two.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A failed request never calls back, so a new drag may ask again.
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					isLoadingMore = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//判断是否滚动到底部
				int lastItem = firstVisibleItem + visibleItemCount;
				// Pages only when at least 10 entries are shown, so short categories never request
				// more. With flag_show 0 no case matches and nothing is sent.
				if (lastItem == totalItemCount && mList.size() > 9 && !isLoadingMore) {
					switch (flag_show) {
						case 1:
							isLoadingMore = true;
							page1++;
							LoadData(page1);
							break;
						case 2:
							isLoadingMore = true;
							page2++;
							LoadData(page2);
							break;
						case 3:
							isLoadingMore = true;
							page3++;
							LoadData(page3);
							break;
					}
				}
			}
		});

		// Header widgets are looked up on the inflated header, not on the activity. The phone and
		// booking buttons below live in the activity layout.
		img_bond = (ImageView) header.findViewById(R.id.img_bond_service);
		tv_shop = (TextView) header.findViewById(R.id.txt_shop_fuwu_details);
		tv_time = (TextView) header.findViewById(R.id.txt_time_fuwu_details);
		tv_loc = (TextView) header.findViewById(R.id.txt_location_fuwu_details);
		tv_beizhu = (TextView) header.findViewById(R.id.txt_beizhu_fuwu_details);
		header.findViewById(R.id.relative_layout_loc_fuwu_details).setOnClickListener(this);
		relative_comment = (RelativeLayout) header.findViewById(R.id.relative_pinglun_fuwu_details);
		relative_comment.setOnClickListener(this);

		tv_phone = (TextView) findViewById(R.id.txt_phone_fuwu_details);
		tv_yuyue = (TextView) findViewById(R.id.txt_yuyue_fuwu_details);

		img_car_beauty = (ImageView) header.findViewById(R.id.image_car_beauty);
		img_car_beauty.setOnClickListener(this);
		img_maintian = (ImageView) header.findViewById(R.id.image_maintenance);
		img_maintian.setOnClickListener(this);
		img_function = (ImageView) header.findViewById(R.id.image_function);
		img_function.setOnClickListener(this);
		tv_cons_order = (TextView) header.findViewById(R.id.txt_cons_orders);
		tv_con = (TextView) header.findViewById(R.id.txt_service_con);
		ratingBar = (RatingBar) header.findViewById(R.id.ratingBar_service);
		layout_service_null = (LinearLayout) header.findViewById(R.id.layout_service_null);
		tv_service = (TextView) header.findViewById(R.id.tv_service);

		tv_phone.setOnClickListener(this);
		tv_yuyue.setOnClickListener(this);
		findViewById(R.id.tv_header_null).setOnClickListener(this);

		img_bond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FuwuDetailsActivity.this, BZJShowActivity.class);
				startActivity(intent);
			}
		});
		// Runs before any response arrives, with flag_show still 0, so only the shared header
		// fields are set here; parser calls it again with data.
		setLayout();
	}

	/**
	 * 加载列表数据
	 *
	 * @param page 页码
	 */
	private void LoadData(int page) {
		// Requests one more page for the current category: "limit" carries the page number and
		// "act" carries flag_show. Only status "1003" is handled.
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("service_offer_id", service_offer_id);
		map.put("address", address_id);
		map.put("limit", page + "");
		map.put("act", flag_show + "");
		MyHttpUtils.post("http://api.carsite.example/interface/service/new_servicedetails_limit", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				// Cleared before parsing, so a response that fails to parse still lets the next
				// bottom reach request again.
				isLoadingMore = false;
				try {
					JSONObject jsonObject = new JSONObject(result);
					String status = jsonObject.getString("status");
					if (status.equals("1003")) {
						JSONArray data = jsonObject.getJSONArray("data");
						// Parses the data array twice: fastjson builds the beans, and org.json
						// reads each entry's nested arrays. Index i of both refers to the same
						// entry.
						List<ServiceDetialInfo> allArrays = JSON.parseArray(data.toString(), ServiceDetialInfo.class);
						for (int i = 0; i < data.length(); i++) {
							JSONObject jsonObject1 = data.getJSONObject(i);
							JSONArray jsonArray = jsonObject1.getJSONArray("service_titles");
							List<ServiceTitleInfo> array = JSON.parseArray(jsonArray.toString(), ServiceTitleInfo.class);
							ServiceDetialInfo info = allArrays.get(i);
							info.setList_service_name(array);
							JSONArray img_array = jsonObject1.getJSONArray("service_image");
							List<ServiceImgInfo> serviceImgInfos = JSON.parseArray(img_array.toString(), ServiceImgInfo.class);
							info.setServiceImgInfos(serviceImgInfos);
						}
						// Reads flag_show when the response arrives; the page is appended to that
						// category and mList is rebuilt from it.
						switch (flag_show) {
							case 1:
								list_beauty.addAll(allArrays);
								mList.clear();
								mList.addAll(list_beauty);
								break;
							case 2:
								list_maintain.addAll(allArrays);
								mList.clear();
								mList.addAll(list_maintain);
								break;
							case 3:
								list_function.addAll(allArrays);
								mList.clear();
								mList.addAll(list_function);
								break;
						}
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 加载数据
	 *
	 * @param params 未使用
	 */
	@Override
	public void loadData(HashMap<String, String> params) {
		// Ignores params and sends only the offer id; the reply goes to parser.
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("service_offer_id", service_offer_id);
		MyHttpUtils.post("http://api.carsite.example/interface/service/new_servicedetails", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				parser(result);
			}
		});
	}

	@SuppressLint("SetTextI18n")
	private void setLayout() {
		// For the chosen category, setImageViewOnClick first swaps the icons and refills mList.
		// The first entry flagged "1" then replaces the header fields, ids and image list. If no
		// entry is flagged, the values from parser stay.
		switch (flag_show) {
			case 1:
				setImageViewOnClick(1);
				for (int i = 0; i < list_beauty.size(); i++) {
					if (list_beauty.get(i).getFlag().equals("1")) {
						note = list_beauty.get(i).getNote();
						cons_order = list_beauty.get(i).getCons_order();
						con = list_beauty.get(i).getCon();
						level = list_beauty.get(i).getLevel();
						service_offer_id = list_beauty.get(i).getService_offer_id();
						service_name = list_beauty.get(i).getService_title();
						seller_id = list_beauty.get(i).getUser_id();
						list_img.clear();
						list_img.addAll(list_beauty.get(i).getServiceImgInfos());
						imgAdapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			case 2:
				setImageViewOnClick(2);
				for (int i = 0; i < list_maintain.size(); i++) {
					if (list_maintain.get(i).getFlag().equals("1")) {
						note = list_maintain.get(i).getNote();
						cons_order = list_maintain.get(i).getCons_order();
						con = list_maintain.get(i).getCon();
						level = list_maintain.get(i).getLevel();
						service_offer_id = list_maintain.get(i).getService_offer_id();
						service_name = list_maintain.get(i).getService_title();
						seller_id = list_maintain.get(i).getUser_id();
						list_img.clear();
						list_img.addAll(list_maintain.get(i).getServiceImgInfos());
						imgAdapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			case 3:
				setImageViewOnClick(3);
				for (int i = 0; i < list_function.size(); i++) {
					if (list_function.get(i).getFlag().equals("1")) {
						note = list_function.get(i).getNote();
						cons_order = list_function.get(i).getCons_order();
						con = list_function.get(i).getCon();
						level = list_function.get(i).getLevel();
						service_offer_id = list_function.get(i).getService_offer_id();
						service_name = list_function.get(i).getService_title();
						seller_id = list_function.get(i).getUser_id();
						list_img.clear();
						list_img.addAll(list_function.get(i).getServiceImgInfos());
						imgAdapter.notifyDataSetChanged();
						break;
					}
				}
				break;
		}
		// Prefers tel over mobile_phone; if both are empty, tv_phone keeps its previous text.
		if (!StringUtils.isEmpty(tel)) {
			tv_phone.setText(tel);
		} else if (!StringUtils.isEmpty(mobile_phone)) {
			tv_phone.setText(mobile_phone);
		}
		tv_shop.setText(store);
		tv_loc.setText(str_address);
		tv_time.setText(time);
		// Treats a note that is a pair of quote characters the same as an empty note.
		if (!StringUtils.isEmpty(note) && !note.equals("\"\"")) {
			tv_beizhu.setText("备注：" + note);
		} else {
			tv_beizhu.setText("");
		}

		tv_con.setText(con + "人");

		// When con is "0", five stars are shown; otherwise level is rounded up, so "3.2" gives
		// 4.0.
		if (!StringUtils.isEmpty(level)) {
			if (con.equals("0")) {
				ratingBar.setRating(Float.valueOf(5));
			} else {
				double ceil = Math.ceil(Double.valueOf(level));
				ratingBar.setRating(Float.valueOf(ceil + ""));
			}
		}
		if (!StringUtils.isEmpty(cons_order)) {
			// Only the count is coloured: for "12" the text is "12单" and the span covers indices 0
			// to 2.
			SpannableStringBuilder style = new SpannableStringBuilder(cons_order + "单");
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#126FA6")), 0, cons_order.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_cons_order.setText(style);
		}
	}

	/**
	 * 解析数据
	 *
	 * @param string string
	 */
	private void parser(String string) {
		try {
			// Any missing "data", "service_image", "all", "repair" or "upgrade" array throws
			// JSONException. The catch then skips the rest, including setLayout.
			JSONObject object = new JSONObject(string);
			JSONObject jsonObject = object.getJSONObject("data");
			address_id = jsonObject.optString("address_id");
			String start = jsonObject.optString("start");
			String end = jsonObject.optString("end");
			String province = jsonObject.optString("pro");
			String city = jsonObject.optString("city");
			String area = jsonObject.optString("area");
			String place = jsonObject.optString("place");
			store = jsonObject.optString("store");
			// Chooses the category shown first; the panel then opens on that list.
			flag_show = Integer.valueOf(jsonObject.optString("flag"));
			mobile_phone = jsonObject.optString("mobile_phone");
			tel = jsonObject.optString("tel");

			// Joins the parts with province and city suffixes. For example, pro "A", city "B",
			// area "C" and place "D" give "A省B市CD".
			str_address = province + "省" + city + "市" + area + place;
			// For example, start "09:00" and end "18:00" give "09:00-18:00".
			time = start + "-" + end;

			String is_bond = jsonObject.optString("is_bond");
			// The bond badge is only ever made visible; nothing in this class hides it again.
			if (is_bond.equals("1")) {
				img_bond.setVisibility(View.VISIBLE);
			}
			note = jsonObject.optString("note");
			cons_order = jsonObject.optString("cons_order");
			con = jsonObject.optString("con");
			level = jsonObject.optString("level");

			service_offer_id = jsonObject.optString("service_offer_id");
			service_name = jsonObject.optString("service_title");
			seller_id = jsonObject.optString("user_id");
			//图片
			List<ServiceImgInfo> infos = JSON.parseArray(jsonObject.getJSONArray("service_image").toString(), ServiceImgInfo.class);
			// list_img is still empty on the first response, so this fills the top image list with
			// the offer's own images.
			list_img.addAll(infos);
			imgAdapter.notifyDataSetChanged();

			//洗美
			JSONArray all = jsonObject.getJSONArray("all");
			List<ServiceDetialInfo> allArrays = JSON.parseArray(all.toString(), ServiceDetialInfo.class);
			for (int i = 0; i < all.length(); i++) {
				JSONObject jsonObject1 = all.getJSONObject(i);
				List<ServiceTitleInfo> array = JSON.parseArray(jsonObject1.getJSONArray("service_titles").toString(), ServiceTitleInfo.class);
				ServiceDetialInfo info = allArrays.get(i);
				info.setList_service_name(array);
				List<ServiceImgInfo> serviceImgInfos = JSON.parseArray(jsonObject1.getJSONArray("service_image").toString(), ServiceImgInfo.class);
				info.setServiceImgInfos(serviceImgInfos);
			}
			list_beauty.addAll(allArrays);

			//保养
			JSONArray repair = jsonObject.getJSONArray("repair");
			List<ServiceDetialInfo> repairArray = JSON.parseArray(repair.toString(), ServiceDetialInfo.class);
			for (int i = 0; i < repair.length(); i++) {
				JSONObject jsonObject1 = repair.getJSONObject(i);
				List<ServiceTitleInfo> array = JSON.parseArray(jsonObject1.getJSONArray("service_titles").toString(), ServiceTitleInfo.class);
				ServiceDetialInfo info = repairArray.get(i);
				info.setList_service_name(array);
				List<ServiceImgInfo> serviceImgInfos = JSON.parseArray(jsonObject1.getJSONArray("service_image").toString(), ServiceImgInfo.class);
				info.setServiceImgInfos(serviceImgInfos);
			}
			list_maintain.addAll(repairArray);

			//功能
			JSONArray upgrade = jsonObject.getJSONArray("upgrade");
			List<ServiceDetialInfo> upgradeArrays = JSON.parseArray(upgrade.toString(), ServiceDetialInfo.class);
			for (int i = 0; i < upgrade.length(); i++) {
				JSONObject jsonObject1 = upgrade.getJSONObject(i);
				List<ServiceTitleInfo> array = JSON.parseArray(jsonObject1.getJSONArray("service_titles").toString(), ServiceTitleInfo.class);
				ServiceDetialInfo info = upgradeArrays.get(i);
				info.setList_service_name(array);
				List<ServiceImgInfo> serviceImgInfos = JSON.parseArray(jsonObject1.getJSONArray("service_image").toString(), ServiceImgInfo.class);
				info.setServiceImgInfos(serviceImgInfos);
			}
			list_function.addAll(upgradeArrays);

			// Fills the header and selects the category given by flag_show.
			setLayout();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置滑动条的显示
	 *
	 * @param i 哪个被点击了
	 */
	private void setImageViewOnClick(int i) {
		// Highlights the chosen icon and resets the other two, then shows that category in the
		// sliding list.
		switch (i) {
			case 1:
				img_car_beauty.setImageResource(R.mipmap.img_car_beauty_true);
				img_maintian.setImageResource(R.mipmap.img_maintenance_false);
				img_function.setImageResource(R.mipmap.img_function_false);
				mList.clear();
				mList.addAll(list_beauty);
				break;
			case 2:
				img_car_beauty.setImageResource(R.mipmap.img_car_beauty_false);
				img_maintian.setImageResource(R.mipmap.img_maintenance_true);
				img_function.setImageResource(R.mipmap.img_function_false);
				mList.clear();
				mList.addAll(list_maintain);
				break;
			case 3:
				img_car_beauty.setImageResource(R.mipmap.img_car_beauty_false);
				img_maintian.setImageResource(R.mipmap.img_maintenance_false);
				img_function.setImageResource(R.mipmap.img_function_true);
				mList.clear();
				mList.addAll(list_function);
				break;
		}

		// An empty category shows the placeholder and hides the comment row and the service label.
		if (mList.size() == 0) {
			layout_service_null.setVisibility(View.VISIBLE);
			relative_comment.setVisibility(View.GONE);
			tv_service.setVisibility(View.GONE);
		} else {
			layout_service_null.setVisibility(View.GONE);
			relative_comment.setVisibility(View.VISIBLE);
			tv_service.setVisibility(View.VISIBLE);
		}

		// Replaces the previous listener on each call; only one is active at a time.
		listView_service_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Position 0 is the header, so row i maps to entry i-1. Tapping position 3 flags
				// entry 2. A footer tap matches no entry, so it unflags them all and leaves
				// service_offer_id unchanged.
				if (i != 0) {
					for (int j = 1; j < 4; j++) {
						List<ServiceDetialInfo> infos = list.get(j - 1);
						if (flag_show == j) {
							for (int c = 0; c < infos.size(); c++) {
								if (c == i - 1) {
									infos.get(c).setFlag("1");
									service_offer_id = infos.get(c).getService_offer_id();
								} else {
									infos.get(c).setFlag("0");
								}
							}
							mList.clear();
							mList.addAll(infos);
						} else {
							// Unflags the other categories so that at most one entry across all
							// three carries "1".
							for (int k = 0; k < infos.size(); k++) {
								infos.get(k).setFlag("0");
							}
						}
					}
					// setLayout then reads the newly flagged entry into the header and image list.
					setLayout();
					adapter.notifyDataSetChanged();
					imgAdapter.notifyDataSetChanged();
				}
			}
		});
		adapter.notifyDataSetChanged();
	}

	/**
	 * 匹配打电话
	 */
	private void takePhone() {
		// Dials whatever number the button currently shows. ACTION_DIAL only opens the dialer with
		// the number filled in.
		final String phone = tv_phone.getText().toString().trim();
		final DialogShowUtils ad = new DialogShowUtils(this, true);
		ad.setTitle("示例平台提示");
		ad.setMessage("确定拨打电话：" + phone);
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri telUri = Uri.parse("tel:" + phone);
				Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
				startActivity(returnIt);
				ad.dismiss();
			}
		});

		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	/**
	 * 预约
	 */
	private void yuyue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		// Reads the user id again at booking time, so a login completed after initMyView is picked
		// up.
		user_id = getParameter("userid", "");
		map.put("user_id", user_id);
		map.put("service_offer_id", service_offer_id);
		map.put("seller_id", seller_id);
		map.put("service_name", service_name);
		MyHttpUtils.post("http://api.carsite.example/interface/Bespeck/service_sub", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				tishi(result);
			}
		});
	}

	/**
	 * 显示预约状态
	 *
	 * @param string 参数
	 */
	private void tishi(String string) {
		// Success shows the phone from "login_mobile" passed through StringUtils.setPhone.
		// Statuses 20021 and 20022 get their own messages, and any other status shows nothing.
		String phone = getParameter("login_mobile", "");
		try {
			JSONObject jsonObject = new JSONObject(string);
			int status = jsonObject.getInt("status");
			if (status == 1003) {
				showDialog("示例平台提示", StringUtils.setPhone(phone) + "\n预约成功");
			} else if (status == 20021) {
				showDialog("示例平台提示", "您已预约过了");
			} else if (status == 20022) {
				showDialog("示例平台提示", "自己发布的不能预约");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.img_show_dialog:
				// Slides the panel in; tv_header_null and a long drag slide it out again.
				listView_service_two.setVisibility(View.VISIBLE);
				layout_service_phone.setVisibility(View.VISIBLE);
				listView_service_two.setAnimation(AnimationUtils.moveToViewLocation());
				break;
			case R.id.txt_phone_fuwu_details:
				takePhone();
				break;
			case R.id.txt_yuyue_fuwu_details:  //预约
				// Booking requires the stored "isLogin" flag to be "1"; otherwise LoginActivity is
				// opened and nothing is sent.
				String isLogin1 = getParameter("isLogin", "0");
				if ("1".equals(isLogin1)) {
					yuyue();
				} else {
					goLogin();
				}
				break;
			case R.id.tv_share:
				// The link uses the currently selected offer id, so sharing after picking another
				// entry shares that entry.
				myShare("示例平台：服务 " + tv_shop.getText(), "http://www.carsite.example/bdetails/cid/" + service_offer_id);
				break;
			case R.id.tv_header_null:
				listView_service_two.setVisibility(View.GONE);
				layout_service_phone.setVisibility(View.GONE);
				listView_service_two.setAnimation(AnimationUtils.moveToViewBottom());
				break;
			case R.id.relative_layout_loc_fuwu_details:
				Intent intent_loc = new Intent(this, DingWeiActivity.class);
				intent_loc.putExtra("lat", lat);
				intent_loc.putExtra("lon", lon);
				startActivity(intent_loc);
				break;
			case R.id.image_car_beauty:
				// Each category icon sets flag_show and redraws. No request is made, because all
				// three categories were loaded by parser.
				flag_show = 1;
				setLayout();
				break;
			case R.id.image_maintenance:
				flag_show = 2;
				setLayout();
				break;
			case R.id.image_function:
				flag_show = 3;
				setLayout();
				break;
			case R.id.relative_pinglun_fuwu_details:  //跳转到评论
				// Comments use the same login check as booking; type "5" is passed together with
				// the selected offer id and title.
				String isLogin = getParameter("isLogin", "0");
				if ("1".equals(isLogin)) {
					Intent intent_pinglun = new Intent(this, NewsPinglunActivity.class);
					intent_pinglun.putExtra("fields_id", service_offer_id);
					intent_pinglun.putExtra("fields_value", service_name);
					intent_pinglun.putExtra("comment_type", "5");
					startActivity(intent_pinglun);
				} else {
					goLogin();
				}
				break;
		}
	}

	private void goLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Reports the share outcome for the chosen platform as a short toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			Toast.makeText(FuwuDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(FuwuDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(FuwuDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 分享
	 *
	 * @param mText    分享文字
	 * @param from_url 分享链接
	 */
	public void myShare(String mText, String from_url) {

		// Limits the share panel to four platforms.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
				{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};

		new ShareAction(this).setDisplayList(displaylist)
				.withText(mText)
				.withTitle(service_name)
				.withTargetUrl(from_url)
				.setListenerList(umShareListener)
				.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK, which needs it to finish shares that return
		// through another app.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Feeds the top image list from list_img, one image per row.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_img.size();
		}

		@Override
		public Object getItem(int i) {
			return list_img.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(FuwuDetailsActivity.this).inflate(R.layout.imageview, viewGroup, false);
				ViewGroup.LayoutParams params = view.getLayoutParams();
				// Each row is screen width wide and three quarters as high. Division happens
				// first, so a width of 1082 gives 270 * 3 = 810.
				params.width = ScreenUtils.getScreenWidth(FuwuDetailsActivity.this);
				params.height = ScreenUtils.getScreenWidth(FuwuDetailsActivity.this) / 4 * 3;
				view.setLayoutParams(params);
				holder.img = (ImageView) view.findViewById(R.id.imageView);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Loads the image only when there is data, with a fallback picture for failed loads.
			if (list_img != null && list_img.size() != 0) {
				ImageTools.loadPic(list_img.get(i).getService_img(), holder.img, R.mipmap.failure_one);
			}
			return view;
		}


		class ViewHolder {
			ImageView img;
		}
	}
}
