/*
 * Shows a car style's reviews under four filter tabs, placed above a ChildViewPager of four
 * DianpuKoubeiChildFragment pages. Pages 0 to 3 carry clickable values 1 to 4. A tab tap in
 * onClick and a swipe in onPageSelected both go through changeState, which recolours the tabs and
 * moves the pager, so tabs and pages stay in step. getData fetches the overall satisfaction ratios
 * once and writes them into three tab labels. initView must run first, because getData needs
 * car_style_id and the text views.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ChildViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型口碑
 */
public class DianpuCheXingKouBeiFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Tabs in pager order: all, satisfied, average and dissatisfied, matching page indexes 0 to 3.
	 */
	private TextView tv_quanbu,tv_manyi,tv_yiban,tv_bumanyi;
	private ChildViewPager childvp;
	private MyChildViewpagerAdapter pageradapter;
	/**
	 * Built once in initView and returned by the adapter's getItem, so the order of this list
	 * decides which filter each page shows.
	 */
	private ArrayList<Fragment> fragments;
	private String car_style_id;
	
	public static DianpuCheXingKouBeiFragment newInstance(String car_style_id) {
		DianpuCheXingKouBeiFragment f = new DianpuCheXingKouBeiFragment();
		Bundle args = new Bundle();
		args.putString("car_style_id", car_style_id);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chexingkoubei, null);
		initView(view);
		// Called after initView, which reads car_style_id and binds the labels that the callback
		// writes into.
		getData();
		return view;
	}
	/**
	 * 获取车型口碑评论列表的整体满意度
	 * 参数为：
	 * a_i         代表自己：a
	 * comment_type 1:车型口碑
	 * fields_id   车型ID
	 * clickable   筛选条件：1全部，2满意，3一般，4不满意
	 * user_id     当前用户id
	 * dhkj        默认参数
	 */
	private void getData(){
		// An empty string is sent as user_id when nothing is stored under "userid".
		String user_id = SharedPreferencesUtil.getStringData(getActivity(), "userid", "");
		HashMap<String,String>map = new HashMap<>();
		map.put("dhkj","dhkj");
		map.put("a_i","a");
		map.put("comment_type","1");
		map.put("fields_id",car_style_id);
		// Clickable 1 asks for the unfiltered list. Only the overall ratios are used from this
		// response; the child pages load the comments themselves.
		map.put("clickable","1");//全部条件
		map.put("user_id",user_id);
		MyHttpUtils.post("http://api.carportal.example/interface/comment/comment_list",map,new StringCallBack() {
			
			@Override
			public void stringCallback(String result) {
				if(!StringUtils.isEmpty(result)){
					try {
						JSONObject json = new JSONObject(result);
						String status = json.optString("status");
						if("1003".equals(status)){//数据获取成功
							if(json!=null){
								String y_ratio = json.optString("y_ratio");//满意度
								String n_ratio = json.optString("n_ratio");//不满意度
								String ratio = json.optString("ratio");//一般
								// Example: a y_ratio of "80%" is shown as 满意80%. tv_quanbu keeps
								// its layout text, since no ratio is written to it.
								tv_manyi.setText("满意"+y_ratio);
								tv_yiban.setText("一般"+ratio);
								tv_bumanyi.setText("不满意"+n_ratio);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	private void initView(View view) {
		car_style_id = getArguments().getString("car_style_id");
		tv_quanbu = (TextView) view.findViewById(R.id.tv_clkb_quanbu);
		tv_quanbu.setOnClickListener(this);
		tv_manyi = (TextView) view.findViewById(R.id.tv_clkb_manyi);
		tv_manyi.setOnClickListener(this);
		tv_yiban = (TextView) view.findViewById(R.id.tv_clkb_yiban);
		tv_yiban.setOnClickListener(this);
		tv_bumanyi = (TextView) view.findViewById(R.id.tv_clkb_bumanyi);
		tv_bumanyi.setOnClickListener(this);
		childvp = (ChildViewPager) view.findViewById(R.id.child_vp_cheliangkoubei);
		fragments = new ArrayList<Fragment>();
		fragments.add(DianpuKoubeiChildFragment.newInstance("1",car_style_id));//获取全部口碑的数据
		fragments.add(DianpuKoubeiChildFragment.newInstance("2",car_style_id));//获取满意口碑的数据
		fragments.add(DianpuKoubeiChildFragment.newInstance("3",car_style_id));//获取一般口碑的数据
		fragments.add(DianpuKoubeiChildFragment.newInstance("4",car_style_id));//获取不满意口碑的数据
		// The child fragment manager is used because the pages are fragments nested inside this
		// fragment.
		pageradapter = new MyChildViewpagerAdapter(getChildFragmentManager());
		childvp.setAdapter(pageradapter);
		// Swipes also pass through changeState, so the tab highlight follows the pager as well as
		// taps.
		childvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				changeState(arg0);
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
	 * Colours the tab at position blue and the other three black, then moves the pager to the same
	 * index. A position outside 0 to 3 changes no colours but is still passed to setCurrentItem.
	 */
	public void changeState(int position){
		switch (position) {
		case 0:
			tv_quanbu.setTextColor(getColor(R.color.blue));
			tv_manyi.setTextColor(getColor(R.color.black));
			tv_yiban.setTextColor(getColor(R.color.black));
			tv_bumanyi.setTextColor(getColor(R.color.black));
			break;
		case 1:
			tv_quanbu.setTextColor(getColor(R.color.black));
			tv_manyi.setTextColor(getColor(R.color.blue));
			tv_yiban.setTextColor(getColor(R.color.black));
			tv_bumanyi.setTextColor(getColor(R.color.black));
			break;
		case 2:
			tv_quanbu.setTextColor(getColor(R.color.black));
			tv_manyi.setTextColor(getColor(R.color.black));
			tv_yiban.setTextColor(getColor(R.color.blue));
			tv_bumanyi.setTextColor(getColor(R.color.black));
			break;
		case 3:
			tv_quanbu.setTextColor(getColor(R.color.black));
			tv_manyi.setTextColor(getColor(R.color.black));
			tv_yiban.setTextColor(getColor(R.color.black));
			tv_bumanyi.setTextColor(getColor(R.color.blue));
			break;

		default:
			break;
		}
		childvp.setCurrentItem(position);
	}
	/**
	 * Resolves a colour resource through the fragment's resources, so it needs the fragment to be
	 * attached to an activity.
	 */
	public int getColor(int resId){
		return getResources().getColor(resId);
	}
	/**
	 * Serves the prebuilt fragments and takes its count from their number. A new page therefore
	 * also needs a tab and a changeState case to be reachable by tap and highlighted.
	 */
	class MyChildViewpagerAdapter extends FragmentPagerAdapter{

		public MyChildViewpagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab id maps to the index its page has in fragments.
		int id = v.getId();
		switch (id) {
		case R.id.tv_clkb_quanbu:
			changeState(0);
			break;
		case R.id.tv_clkb_manyi:
			changeState(1);
			break;
		case R.id.tv_clkb_yiban:
			changeState(2);
			break;
		case R.id.tv_clkb_bumanyi:
			changeState(3);
			break;

		default:
			break;
		}
	}
}
