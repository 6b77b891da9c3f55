/*
 * Hosts a two-page swipe screen, news first and reviews second, with a tab label above each page.
 * onCreate runs its steps in a fixed order: inflate and wire the views, build the fragment list,
 * attach the pager, then highlight tab 0. After that, tapping a label moves the pager, and every
 * page change recolors the labels. This works only because index i in tv matches page i in
 * list_frag.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.CepingFragment;
import com.gartania.toucw.fragment.NewsFragment;
import com.gartania.toucw.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CePingActivity extends FragmentActivity implements View.OnClickListener{
	
	private TextView tv_xinwen,tv_ceping;
	private ImageView iv_back;
	private ViewPager vp;
	/**
	 * Labels in page order: index 0 is the news tab and index 1 the review tab. setText and
	 * onClick both depend on this order.
	 */
	private TextView[] tv;
	private List<Fragment> list_frag;
	private CepingFragment ceping;
	private NewsFragment news;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.activity_ceping);
		
		ScreenUtils.setScreen(CePingActivity.this);
		
		initView();
		
		addFragment();
		
		setVp();
		
		// The pager starts on page 0, so label 0 is highlighted here to match it before any
		// page-change event arrives.
		setText(0);
	}
	
	/**  
	 * 设置Viewpager  
	 */
	private void setVp() {
		vp.setAdapter(new MyAdapter(getSupportFragmentManager(), list_frag));
		
		// onPageSelected fires for swipes and also for setCurrentItem calls from onClick.
		// Recoloring therefore happens only in this one place.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				setText(arg0);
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
	 * 添加fragment  
	 */
	private void addFragment() {
		// The order of the add calls below sets each page's position. News becomes page 0 and the
		// review fragment page 1.
		list_frag=new ArrayList<Fragment>();
		//新闻news
		news=NewsFragment.newInstance("0");
		list_frag.add(news);
		
		//测评ceping
		ceping=new CepingFragment();
		list_frag.add(ceping);
		
	}

	/**  
	 * 初始化控件  
	 */
	private void initView() {
		tv_xinwen=(TextView) findViewById(R.id.txt_xinwen_ceping_activity);
		tv_ceping=(TextView) findViewById(R.id.txt_ceping_ceping_activity);
		
		iv_back=(ImageView) findViewById(R.id.iv_back_ceping_activity);
		vp=(ViewPager) findViewById(R.id.vp_ceping_activity);

		// Must be built after both findViewById calls, or the array would hold nulls.
		tv=new TextView[]{tv_xinwen,tv_ceping};
		
		tv_xinwen.setOnClickListener(this);
		tv_ceping.setOnClickListener(this);
		
		iv_back.setOnClickListener(this);
		
	}
	/**  
	 * 设置文字颜色  
	 */
	private void setText(int num) {
		// For example, num=1 paints tv[0] black and tv[1] in the highlight color. A num outside
		// 0..1 leaves every label black.
		for(int i=0;i<tv.length;i++){
			if(i==num){
				tv[i].setTextColor(Color.parseColor("#126FA6"));
			}else{
				tv[i].setTextColor(Color.parseColor("#000000"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon closes the screen; the two labels jump to their page.
		case R.id.iv_back_ceping_activity:
			this.finish();
			break;
		case R.id.txt_xinwen_ceping_activity:
			vp.setCurrentItem(0);
			break;
		case R.id.txt_ceping_ceping_activity:
			vp.setCurrentItem(1);
			break;
		}
		
	}
	/**
	 * Serves the shared fragment instances by position, so the page count is always the list size
	 * (two here).
	 */
	class MyAdapter extends FragmentPagerAdapter {  
		private List<Fragment> list;

		public MyAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int arg0) {

			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}
	  
}
