/*
 * Shows a car-brand picker: a grid of hot brands and a pinyin-sorted list of all brands with a
 * letter side bar, both filled from one POST request sent in onCreate. ZhaoCheUtil.parserBrandList
 * splits the response into two lists. The first feeds the grid adapter in place. The second is
 * turned into SortModel rows, sorted and attached to the list in setData. Tapping a brand in
 * either view opens the right drawer with a DrawerRightFragment for that brand. Side-bar letters
 * scroll the outer ScrollViewLin using the tracked offset hight, and the remaining buttons launch
 * other screens, two of them only after a stored login flag is checked.
 */
package com.gartania.toucw.activity;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BrandListAdapter;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.charater.CharacterParser;
import com.gartania.toucw.charater.PinyinComparator;
import com.gartania.toucw.charater.SideBar;
import com.gartania.toucw.charater.SortAdapter;
import com.gartania.toucw.charater.SortModel;
import com.gartania.toucw.fragment.DrawerRightFragment;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.FileUtils;
import com.gartania.toucw.utils.ProgressDialogUtlis;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.ZhaoCheUtil;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.gartania.toucw.widget.ScrollViewLin;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One onClick handles every header and filter button, telling them apart by view id, because
 * initView registers this activity as each button's listener.
 */
public class ZhaoCheActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_more;
	private TextView tv_shoucang;
	private TextView tv_lisi;
	private TextView tv_paihang;
	private String isLogin;
	private GridView gv;
	private BrandListAdapter brandListAdapter;
	private List<BrandListInfo> list_arr_hot;
	private ArrayList<BrandListInfo> list_brand_list;
	private Button bt_wu;
	private Button bt_ba;
	private Button bt_shier;
	private Button bt_shiba;
	private Button bt_xiao;
	private Button bt_zhong;
	private Button bt_suv;
	private Button bt_jin;
	private ProgressDialogUtlis pdUtils;
	private ScrollViewLin sv;
	/**
	 * Last vertical offset reported by sv's scroll listener. The side-bar handler adds a row's
	 * relative Y to it to get an absolute scroll target.
	 */
	private int hight;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Rows backing the sorted list, stays null until setData runs. List click positions index into
	 * it because the SortAdapter is built from this same list in the same order.
	 */
	private List<SortModel> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private SideBar sideBar;

	private ListViewForScrollView sortListView;

	private SortAdapter adapter;

	private ImageView iv_search;

	private DrawerLayout drawer;

	/**
	 * Used only to write the first brand response to brand.txt.
	 */
	private FileUtils fileUtils = new FileUtils();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaoche_pingpai);
		ScreenUtils.setScreen(this);
		pdUtils = new ProgressDialogUtlis(this);
		// The dialog is dismissed in setData, after the sorted list has been attached, or when the request fails.
		pdUtils.showDialogCircle();
		initView();
		requestBrandList();

	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.imageView_back_zhaoche);
		iv_back.setOnClickListener(this);
		iv_search = (ImageView) findViewById(R.id.sousuo_zhaoche);
		iv_search.setOnClickListener(this);
		tv_more = (TextView) findViewById(R.id.textView_more_pipei_zhaoche);
		tv_more.setOnClickListener(this);

		tv_shoucang = (TextView) findViewById(R.id.textView_shoucan_zhaoche);
		tv_shoucang.setOnClickListener(this);

		tv_lisi = (TextView) findViewById(R.id.textView_lishi_zhaoche);
		tv_lisi.setOnClickListener(this);

		tv_paihang = (TextView) findViewById(R.id.textView_paihang_zhaoche);
		tv_paihang.setOnClickListener(this);

		bt_wu = (Button) findViewById(R.id.wu);
		bt_wu.setOnClickListener(this);

		bt_ba = (Button) findViewById(R.id.ba);
		bt_ba.setOnClickListener(this);

		bt_shier = (Button) findViewById(R.id.shier);
		bt_shier.setOnClickListener(this);

		bt_shiba = (Button) findViewById(R.id.shiba);
		bt_shiba.setOnClickListener(this);

		bt_xiao = (Button) findViewById(R.id.xiao);
		bt_xiao.setOnClickListener(this);

		bt_zhong = (Button) findViewById(R.id.zhong);
		bt_zhong.setOnClickListener(this);

		bt_suv = (Button) findViewById(R.id.suv);
		bt_suv.setOnClickListener(this);

		bt_jin = (Button) findViewById(R.id.jin);
		bt_jin.setOnClickListener(this);

		list_arr_hot = new ArrayList<BrandListInfo>();
		list_brand_list = new ArrayList<BrandListInfo>();

		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locked closed, so a swipe cannot open the drawer. Only the item-click handlers open it
		// through openDrawer, and onPause closes it.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		gv = (GridView) findViewById(R.id.gridView_pinpai_zhaoche);
		((View) gv.getParent()).setVisibility(View.VISIBLE);

		sv = (ScrollViewLin) findViewById(R.id.scroll_view_zhaoche);
		sv.smoothScrollTo(0, 20);
		// Keeps hight in step with every scroll, whether the user drags or the side bar calls
		// scrollTo.
		sv.setOnScrollListener(new ScrollViewLin.OnScrollListener() {

			@Override
			/**
			 * 设置监听滑动 
			 */
			public void onScrollChanged(int x, int y, int oldx, int oldy) {
				hight = y;// 将滑动高度赋值给hight,hight的作用是为了在点击时把hight作为计算的基准。
			}
		});

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A negative position means no row has that section letter, so the touch is
				// ignored and the view does not move.
				if (position >= 0) {

					int cal = calculator(position);
					// The current scroll offset plus the row's Y relative to the scroll view's top
					// gives the scroll target. For example, if the view is scrolled by 300 and the
					// row sits 500 below the scroll view's top, it scrolls to 800. The scroll listener then overwrites hight
					// with the real offset.
					hight = hight + cal;
					// 如果是Scrollview的话只能调用scrollto
					sv.scrollTo(0, hight);
				}
			}
		});
		setGridView();// 填充gridView

		initViews();// 初始化listView

	}

	/*
	 * 重点：Y坐标相对于ScrollView顶部计算，并不是从屏幕最顶部开始算
	 */
	private int calculator(int position) {
		// Both views' positions are read on screen and subtracted. For example, a row at screen Y
		// 900 and a scroll view at screen Y 150 give 750.
		int[] i = new int[2];
		sortListView.getChildAt(position).getLocationOnScreen(i);
		int[] s = new int[2];
		sv.getLocationOnScreen(s);
		return i[1] - s[1];
	}

	private void setGridView() {
		// The adapter holds list_arr_hot itself, so requestBrandList only has to add to that list
		// and notify the adapter.
		brandListAdapter = new BrandListAdapter(this, list_arr_hot);
		gv.setAdapter(brandListAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				drawer.openDrawer(Gravity.RIGHT);// 点击之后右边隐藏的抽屉打开
				// position indexes list_arr_hot directly because the grid adapter was built over
				// that list.
				setListViewRight(list_arr_hot.get(position).getId(), list_arr_hot.get(position).getBrand_logo());
			}
		});
	}

	/**
	 * replace swaps out whatever fragment the drawer container held, so each tap shows only the
	 * newest brand, passed as the bid and logo arguments.
	 */
	private void setListViewRight(String bid, String logo) {
		DrawerRightFragment drawerRightFragment = new DrawerRightFragment();
		Bundle bundle = new Bundle();
		bundle.putString("bid", bid);
		bundle.putString("logo", logo);
		drawerRightFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout_drawer, drawerRightFragment).commit();
	}

	/**
	 * 请求品牌数据
	 */
	public void requestBrandList() {
		// Each constant string is encoded with DES3 and sent as form body field a_i or dhkj. If
		// encoding throws, the stack trace is printed and that field's value stays null.
		String paramA = "a";
		String dhkj = "dhkj";
		String desFunc = null;
		String desFunc2 = null;
		try {
			desFunc = DES3.encode(paramA);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			desFunc2 = DES3.encode(dhkj);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> list_brand = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = new BasicNameValuePair("a_i", desFunc);
		NameValuePair nameValuePair1 = new BasicNameValuePair("dhkj", desFunc2);
		list_brand.add(nameValuePair);
		list_brand.add(nameValuePair1);
		params.addBodyParameter(list_brand);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.carbrands.example/interface/brand/brand_list", params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw response is written only when brand.txt does not exist yet, so later
				// responses never replace the first saved copy.
				if (!fileUtils.isHave("brand.txt")) {
					fileUtils.saveFile(responseInfo.result, "brand.txt");
				}
				List<List<BrandListInfo>> list_brand_two_all = ZhaoCheUtil.parserBrandList(responseInfo.result);
				// Index 0 holds the hot brands for the grid and index 1 the full brand list. When
				// parsing yields null, neither view is filled.
				if (list_brand_two_all != null) {
					list_arr_hot.addAll(list_brand_two_all.get(0));
					brandListAdapter.notifyDataSetChanged();
					list_brand_list.addAll(list_brand_two_all.get(1));
					setData(list_brand_list);

				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the dialog is dismissed and a short toast is shown. Both views stay
				// empty until the activity is created again.
				pdUtils.diss();
				Toast.makeText(ZhaoCheActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back_zhaoche:
			finish();
			break;
		case R.id.sousuo_zhaoche:
			Intent intent_search = new Intent(ZhaoCheActivity.this, SearchActivity.class);
			startActivity(intent_search);
			break;
		case R.id.textView_shoucan_zhaoche:
			// The flag is read fresh on every tap, defaulting to "0". "1" opens favourites, "0"
			// opens LoginActivity, and any other value does nothing.
			isLogin = SharedPreferencesUtil.getStringData(getApplicationContext(), "isLogin", "0");
			if (isLogin.equals("1")) {
				Intent intent_shoucang = new Intent(ZhaoCheActivity.this, ShouCangActivity.class);
				startActivity(intent_shoucang);
			} else if (isLogin.equals("0")) {
				Intent intent_login = new Intent(ZhaoCheActivity.this, LoginActivity.class);
				startActivity(intent_login);
			}
			break;
		case R.id.textView_lishi_zhaoche:
			// Same login check as favourites, but "1" leads to the history screen.
			isLogin = SharedPreferencesUtil.getStringData(getApplicationContext(), "isLogin", "0");
			if (isLogin.equals("1")) {
				Intent intent_history = new Intent(ZhaoCheActivity.this, HistoryListActivity.class);
				startActivity(intent_history);
			} else if (isLogin.equals("0")) {
				Intent intent_login = new Intent(ZhaoCheActivity.this, LoginActivity.class);
				startActivity(intent_login);
			}

			break;
		case R.id.textView_paihang_zhaoche:
			Intent intent_hotlist = new Intent(ZhaoCheActivity.this, HotListActivity.class);
			startActivity(intent_hotlist);
			break;
		case R.id.textView_more_pipei_zhaoche:
			Intent intent_more = new Intent(ZhaoCheActivity.this, MoreCarActivity.class);
			startActivity(intent_more);
			break;
		// Each filter button opens ChooseCarResultActivity with its own fixed string in the "id"
		// extra, and no other data is passed.
		case R.id.wu:
			Intent intent_wu = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_wu.putExtra("id", "5");
			startActivity(intent_wu);
			break;
		case R.id.ba:
			Intent intent_ba = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_ba.putExtra("id", "6");
			startActivity(intent_ba);
			break;
		case R.id.shier:
			Intent intent_shier = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_shier.putExtra("id", "7");
			startActivity(intent_shier);
			break;
		case R.id.shiba:
			Intent intent_shiba = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_shiba.putExtra("id", "8");
			startActivity(intent_shiba);
			break;
		case R.id.xiao:
			Intent intent_xiao = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_xiao.putExtra("id", "1");
			startActivity(intent_xiao);
			break;
		case R.id.zhong:
			Intent intent_zhong = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_zhong.putExtra("id", "3");
			startActivity(intent_zhong);
			break;
		case R.id.suv:
			Intent intent_suv = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_suv.putExtra("id", "4");
			startActivity(intent_suv);
			break;
		case R.id.jin:
			Intent intent_jin = new Intent(ZhaoCheActivity.this, ChooseCarResultActivity.class);
			intent_jin.putExtra("id", "2");
			startActivity(intent_jin);
			break;
		default:
			break;
		}
	}

	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		// The list scrolls inside sv rather than by itself, which is why the side bar moves sv
		// instead of calling setSelection.
		sortListView = (ListViewForScrollView) findViewById(R.id.country_lvcountry);

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				drawer.openDrawer(Gravity.RIGHT);// 点击之后右边隐藏的抽屉打开
				// getUrl holds the brand logo that filledData copied from getBrand_logo, so the
				// drawer gets the same arguments as a grid tap.
				setListViewRight(SourceDateList.get(position).getId(), SourceDateList.get(position).getUrl());
			}
		});

	}

	private void setData(ArrayList<BrandListInfo> list) {
		// Converts, sorts and binds in that order. The comparator needs the sort letters that
		// filledData sets, and the adapter must see the sorted order so that section positions
		// match the rows.
		SourceDateList = filledData(list);

		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		// Dismissed only after the list is bound, so the spinner covers the whole load on success.
		pdUtils.diss();
	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(ArrayList<BrandListInfo> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		// One SortModel per brand, in input order. Sorting happens afterwards in setData.
		for (BrandListInfo l : date) {
			SortModel sortModel = new SortModel();
			sortModel.setId(l.getId());
			sortModel.setName(l.getBrand_name());
			sortModel.setUrl(l.getBrand_logo());

			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(l.getBrand_name());
			// Takes the first pinyin character in upper case. A pinyin starting with "bao" gives
			// "B". An empty pinyin string would make substring throw.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closing here means that coming back from another screen shows the brand list with the
		// drawer shut.
		drawer.closeDrawer(Gravity.RIGHT);
	}
}
