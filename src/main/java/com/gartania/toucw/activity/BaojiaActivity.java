/*
 * Shows car quote lists in three swipeable pages: 4S stores, general stores and dealers. Each page
 * is a BaoJiaFragment built with type "1", "2" or "3". Tab labels and swipes both go through
 * changeViewState, which keeps the labels, the title, tabType and the search path for the current
 * page in step. A right-side drawer collects filters: a region from a popup, group-buy and
 * promotion toggles, and a sales or price sort. Confirming the drawer asks the current fragment
 * either for its plain list or for a filtered search.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.ShaixuanInfo;
import com.gartania.toucw.fragment.BaoJiaFragment;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 4s报价界面
 *
 */
public class BaojiaActivity extends BaseActivity {


	private TextView textView_title_baojia;
	private TextView tv_zong;
	private TextView tv_s;
	private TextView tv_jing;
	private TextView tv_shaixuan;
	private DrawerLayout drawer;
	private TextView tv_diqu;
	private ImageView iv_tuangou;
	private ImageView iv_cuxiao;
	private ImageView iv_xiaoliang;
	private ImageView iv_jiage;
	private PopupWindow pop;
	private TextView tv_fabu;
	private MyFragmentPagerAdapter mfragmentadapter;
	private ViewPager mviewpager;
	private ArrayList<Fragment> mfragments;
	private BaoJiaFragment m4sfragment;
	private BaoJiaFragment mzonghefragment;
	private BaoJiaFragment mjingxiaofragment;
	/**
	 * Car id from the launching intent, handed unchanged to all three fragments.
	 */
	private String cid="";
	/**
	 * Search endpoint of the current page, set only by changeViewState and passed to
	 * requestListSearch.
	 */
	private String path;
	private View view1;
	private View view2;
	private View view3;
	/**
	 * Intent extra "num": a 1-based page index that picks the starting page.
	 */
	private String num="";
	private String style_name="";
	private String sid="";
	/**
	 * Sort flags: Sales and Price each hold "1", "2" or "". Choosing one sort always clears the
	 * other, so at most one is non-empty.
	 */
	private String Sales = "";
	private String Price = "";
	private String purchase = "";
	private String promotion ="";
	private String region ="";
	/**
	 * Toggle states of the group-buy and promotion rows, mirrored into purchase ("1"/"") and
	 * promotion ("2"/"").
	 */
	private boolean flag1=false;
	private boolean flag2=false;
	/**
	 * Step, 0 to 2, in the three-state cycle of the sales sort (flagx) and the price sort (flagj).
	 */
	private int flagx=0;
	private int flagj=0;
	/**
	 * Current page as "1", "2" or "3". It starts as num and is then rewritten by changeViewState.
	 */
	private String tabType;
	// 1: 无筛选条件, 0: 按筛选条件搜索
	private int dataMode = 1;
	/**
	 * Which toggle row was tapped last: 1 for group-buy, 2 for promotion.
	 */
	private int lastToggle = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView(true,true,"4S店","2","筛选",0,false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_baojia;
	}

	@Override
	public void initMyView() {
		
		// cid, style_name and sid must be read before the fragments are created below, because
		// they are copied into each one.
		Intent intent = getIntent();
		cid =intent.getStringExtra("cid");
		num = intent.getStringExtra("num");
		tabType = num;
		style_name = intent.getStringExtra("style_name");
		sid = intent.getStringExtra("sid");
		textView_title_baojia = (TextView) findViewById(R.id.tv_action_name1);
		view1 = findViewById(R.id.view_baojia_x1);
		view2 = findViewById(R.id.view_baojia_x2);
		view3 = findViewById(R.id.view_baojia_x3);
		tv_shaixuan = (TextView) findViewById(R.id.tv_share);
		tv_shaixuan.setOnClickListener(this);
		tv_zong = (TextView) findViewById(R.id.textView_zong_baojia);
		tv_s = (TextView) findViewById(R.id.textView_s_baojia);
		tv_jing = (TextView) findViewById(R.id.textView_jing_baojia);
		
		drawer = (DrawerLayout) findViewById(R.id.drawer_baojia);
		findViewById(R.id.textView_quanbu_drawer_baojia).setOnClickListener(this);
		tv_diqu = (TextView) findViewById(R.id.textView_diqu_drawer_baojia);
		
		iv_tuangou = (ImageView) findViewById(R.id.imageView_tuangou_drawer_baojia);
		iv_tuangou.setImageResource(R.mipmap.duihao);
		iv_cuxiao = (ImageView) findViewById(R.id.imageView_cuxiao_drawer_baojia);
		iv_cuxiao.setImageResource(R.mipmap.duihao);
		iv_xiaoliang = (ImageView) findViewById(R.id.imageView_xiaoliang_drawer_baojia);
		iv_xiaoliang.setImageResource(R.mipmap.moren);
		iv_jiage = (ImageView) findViewById(R.id.imageView_jiage_drawer_baojia);
		iv_jiage.setImageResource(R.mipmap.moren);
		
		findViewById(R.id.rel_cuxiao).setOnClickListener(this);
		findViewById(R.id.rel_tuangou).setOnClickListener(this);
		findViewById(R.id.rel_xiaoliang).setOnClickListener(this);
		findViewById(R.id.rel_price).setOnClickListener(this);
		findViewById(R.id.textView_queding_drawer_baojia).setOnClickListener(this);
		findViewById(R.id.textView_quxiao_drawer_baojia).setOnClickListener(this);
		
		tv_fabu = (TextView) findViewById(R.id.textView_cheyuanfabu_baojia);
		tv_fabu.setOnClickListener(this);
		
		// Publish button visibility: when logged out it is hidden. When logged in with rzStatus
		// "0", it is shown if shopOrPerson is "1" and bzjStatus is "1", or if shopOrPerson is "2"
		// and company_type is not "3". Every other combination leaves the layout's own visibility.
		String company_type = getParameter("company_type", "");
		String shopOrPerson= getParameter("shopOrPerson", "");
		String isLogin = getParameter("isLogin", "");
		String bzjStatus = getParameter("bzjStatus","");
		String rzstatus=getParameter("rzStatus","");
		
		if (isLogin.equals("0")) {
			tv_fabu.setVisibility(View.GONE);
		}else {
			if (rzstatus.equals("0")) {
				if (shopOrPerson.equals("1")) {
					if (bzjStatus.equals("1")) {
						tv_fabu.setVisibility(View.VISIBLE);
					}
					
				}else if(shopOrPerson.equals("2")){
					if (company_type.equals("3")) {
					}else {
						tv_fabu.setVisibility(View.VISIBLE);
					}
				}
				
			}
		}
		
		tv_zong.setOnClickListener(this);
		tv_s.setOnClickListener(this);
		tv_jing.setOnClickListener(this);
		tv_diqu.setOnClickListener(this);
		// 创建实例
		mviewpager = (ViewPager) findViewById(R.id.vp_address_manage);
		// 初始化fragment
		mfragments = new ArrayList<Fragment>();
		// 创建fragment实例
		m4sfragment = BaoJiaFragment.newInstance("4s店", style_name, sid, cid, "1");
		// The type codes "1" to "3" match the tabType values, so requestList(tabType) reaches the
		// fragment of the same type.
		mzonghefragment = BaoJiaFragment.newInstance("综合店", style_name, sid, cid, "2");
		mjingxiaofragment = BaoJiaFragment.newInstance("经销商", style_name, sid, cid, "3");
		mfragments.add(m4sfragment);
		mfragments.add(mzonghefragment);
		mfragments.add(mjingxiaofragment);
		// 初始化viewpager的adapter
		mfragmentadapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		// 将实例绑定给viewpager
		mviewpager.setAdapter(mfragmentadapter);
		
		// num is converted from 1-based to a page index. For example, num "2" selects page 1 and
		// sets path to the shop_search endpoint. A non-numeric num throws NumberFormatException,
		// and values outside 1 to 3 leave tabType and path unset by changeViewState.
		if(!StringUtils.isEmpty(tabType)){
			mviewpager.setCurrentItem(Integer.valueOf(tabType) - 1);
			changeViewState(Integer.valueOf(tabType) - 1);
		}
		
		// 用来监听逻辑
		mviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				mviewpager.setCurrentItem(arg0);
				changeViewState(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}

	/**
	 * Serves the fragments from mfragments in insertion order: page 0 is 4S, page 1 is general
	 * store, page 2 is dealer.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return mfragments.get(arg0);
		}

		@Override
		public int getCount() {
			return mfragments.size();
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	/**
	 * Maps a page index, 0 to 2, to its label colours, underline view, search path, tabType and
	 * title. The chosen label differs in colour while the other two are black. Any other index
	 * changes nothing.
	 */
	public void changeViewState(int position) {
		switch (position) {
		case 0:
			tv_zong.setTextColor(Color.parseColor("#000000"));
			tv_s.setTextColor(Color.parseColor("#126FA6"));
			tv_jing.setTextColor(Color.parseColor("#000000"));
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.INVISIBLE);
			view3.setVisibility(View.INVISIBLE);
			path = "http://api.carquote.example/interface/brand/shop4s_search";
			tabType = "1";
			textView_title_baojia.setText("4S店");
			break;
		case 1:
			tv_zong.setTextColor(Color.parseColor("#126FA6"));
			tv_s.setTextColor(Color.parseColor("#000000"));
			tv_jing.setTextColor(Color.parseColor("#000000"));
			view1.setVisibility(View.INVISIBLE);
			view2.setVisibility(View.VISIBLE);
			view3.setVisibility(View.INVISIBLE);
			path = "http://api.carquote.example/interface/brand/shop_search";
			tabType = "2";
			//综合店

			textView_title_baojia.setText("综合店");
			break;
		case 2:
			tv_zong.setTextColor(Color.parseColor("#000000"));
			tv_s.setTextColor(Color.parseColor("#000000"));
			tv_jing.setTextColor(Color.parseColor("#126FA6"));
			view1.setVisibility(View.INVISIBLE);
			view2.setVisibility(View.INVISIBLE);
			view3.setVisibility(View.VISIBLE);
			path = "http://api.carquote.example/interface/brand/broker";
			tabType = "3";
			textView_title_baojia.setText("经销商");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The 4S label is tv_s, page 0, even though tv_zong appears first among the fields.
		case R.id.textView_s_baojia:// 切换到4s店
			changeViewState(0);
			mviewpager.setCurrentItem(0);
			break;

		case R.id.textView_zong_baojia:// 切换到综合店
			changeViewState(1);
			mviewpager.setCurrentItem(1);
			break;

		case R.id.textView_jing_baojia:// 切换到经销商
			changeViewState(2);
			mviewpager.setCurrentItem(2);
			break;

		case R.id.textView_cheyuanfabu_baojia:
			// 车源发布
			Intent intent_fabu = new Intent(BaojiaActivity.this, ShangJiaFaBuActivity.class);
			startActivity(intent_fabu);
			break;
		// Clears every filter. Setting dataMode back to 1 makes the next confirm load the plain
		// list instead of a search.
		case R.id.textView_quanbu_drawer_baojia:
			//清空筛选条件
			dataMode = 1;
			Sales = "";
			Price = "";
			purchase = "";
			promotion = "";
			region = "";
			flagx = 0;
			flagj = 0;
			flag1 = false;
			flag2 = false;
			tv_diqu.setText("地区");
			iv_xiaoliang.setImageResource(R.mipmap.moren);
			iv_jiage.setImageResource(R.mipmap.moren);
			iv_tuangou.setVisibility(View.GONE);
			iv_cuxiao.setVisibility(View.GONE);
			break;
		case R.id.textView_quxiao_drawer_baojia:
			drawer.closeDrawer(Gravity.RIGHT);
			break;
		// With dataMode 1 the plain list for tabType is requested. Otherwise the current page
		// searches with path and all five filters. For example, after one tap on the sales row on
		// page 0, the call becomes m4sfragment.requestListSearch(path, "1", "", "", "", "").
		case R.id.textView_queding_drawer_baojia:
			if ("1".equals(tabType) && dataMode == 1) {
				m4sfragment.requestList("1");
			} else if ("2".equals(tabType) && dataMode == 1) {
				mzonghefragment.requestList("2");
			} else if ("3".equals(tabType) && dataMode == 1) {
				mjingxiaofragment.requestList("3");
			} else {
				// The search branch takes the page from the ViewPager rather than from tabType.
				// Both are kept equal by changeViewState.
				int currentPosition = mviewpager.getCurrentItem();
				switch (currentPosition) {
				case 0:
					m4sfragment.requestListSearch(path, Sales, Price, purchase, promotion, region);
					break;
				case 1:
					mzonghefragment.requestListSearch(path, Sales, Price, purchase, promotion, region);
					break;
				case 2:
					mjingxiaofragment.requestListSearch(path, Sales, Price, purchase, promotion, region);
					break;
				}
			}
			drawer.closeDrawer(Gravity.RIGHT);
			break;
		case R.id.textView_diqu_drawer_baojia:
			//地区
			//弹popupwindow
			dataMode = 0;
			setPop();
			break;
		// A tap flips the toggle, shows or hides its check mark, and fills or clears purchase.
		// Toggling it off still leaves dataMode at 0.
		case R.id.rel_tuangou:
			dataMode = 0;
			lastToggle = 1;
			//团购车
			if(!flag1){
				iv_tuangou.setVisibility(View.VISIBLE);
				flag1=true;
				purchase = "1";
			}else{
				iv_tuangou.setVisibility(View.GONE);
				flag1=false;
				purchase = "";
			}
			break;
		case R.id.rel_cuxiao:
			lastToggle = 2;
			dataMode = 0;
			//促销车
			if(!flag2){
				iv_cuxiao.setVisibility(View.VISIBLE);
				flag2=true;
				promotion="2";
			}else{
				iv_cuxiao.setVisibility(View.GONE);
				flag2=false;
				promotion = "";
			}
			break;
		// Each tap moves the sales sort one step: 0 sets Sales to "1", 1 sets it to "2", and 2
		// clears it and returns to 0. The price sort and its icon are reset first, so only one
		// sort applies.
		case R.id.rel_xiaoliang:
			iv_jiage.setImageResource(R.mipmap.moren);
			//销量
			dataMode = 0;
			flagj = 0;
			Price = "";
			if(flagx==0){
				iv_xiaoliang.setImageResource(R.mipmap.dizeng);
				flagx++;
				Sales = "1";
			}else if(flagx==1){
				iv_xiaoliang.setImageResource(R.mipmap.dijian);
				flagx++;
				Sales = "2";
			}else if(flagx==2){
				iv_xiaoliang.setImageResource(R.mipmap.moren);
				flagx=0;
				Sales = "";
			}
			
			break;
		// Works like the sales cycle but on Price and flagj, and it resets the sales sort.
		case R.id.rel_price:
			iv_xiaoliang.setImageResource(R.mipmap.moren);
			//价格
			dataMode = 0;
			flagx = 0;
			Sales = "";
			if(flagj==0){
				iv_jiage.setImageResource(R.mipmap.dizeng);
				flagj++;
				Price = "1";
			}else if(flagj==1){
				iv_jiage.setImageResource(R.mipmap.dijian);
				flagj++;
				Price = "2";
			}else if(flagj==2){
				iv_jiage.setImageResource(R.mipmap.moren);
				flagj=0;
				Price = "";
			}
			break;
		case R.id.tv_share:
			//筛选
			drawer.openDrawer(Gravity.RIGHT);
			break;
		}
	}
	
	/**
	 * Builds a new popup on each call, listing the cities of the current page. It is 150 px wide,
	 * full height and focusable, and is anchored below tv_shaixuan. Picking a city sets the drawer
	 * label and region, then closes the popup.
	 */
	private void setPop() {
		final List<String> location = getLocation();
		
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
		pop = new PopupWindow(view, 150, LinearLayout.LayoutParams.MATCH_PARENT, true);

		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		ListView lv_pop = (ListView) view.findViewById(R.id.listView_popwindow);
		lv_pop.setAdapter(new CommonAdapter<String>(this, location, R.layout.item_string_textview) {

			@Override
			public void convert(ViewHolder holder, String item) {
				TextView tv = (TextView) holder.getView(R.id.txt_item_string_textview);
				tv.setTextColor(getResources().getColor(R.color.blue));
				tv.setText(item);

			}
		});

		lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The click position indexes the same list the adapter shows, so the text shown
				// and the region value always match.
				String string = location.get(arg2);
				tv_diqu.setText(string);
				pop.dismiss();
				region = string;
			}
		});

		pop.showAsDropDown(tv_shaixuan);
	}
	
	/**
	 * 获取位置信息
	 */
	private List<String> getLocation() {
		// Copies the records that the current page's fragment already holds into a list. If that
		// fragment has loaded nothing yet, the result is empty.
		int currentPosition = mviewpager.getCurrentItem();
		List<ShaixuanInfo> list = new ArrayList<ShaixuanInfo>();
		if (currentPosition == 0) {
			list.addAll(m4sfragment.m4s_lists);
		} else if(currentPosition==1) {
			list.addAll(mzonghefragment.mgeneral_store_lists);
		} else if(currentPosition==2){
			list.addAll(mjingxiaofragment.magency_lists);
		}
		List<String> listCity = new ArrayList<String>();
		// Removes duplicate cities while keeping the order they first appear. For example, cities
		// A, B, A give the list A, B.
		for (int i = 0;i<list.size();i++) {
			String city = list.get(i).getCity();
			if (!listCity.contains(city)) {
				listCity.add(city);
			}
		}
		return listCity;
	}
	

}
