/*
 * Shows four welcome pages in a swipeable pager. initMyView saves "isFinish" as "1", then builds
 * the pages with ids 0 to 3. It hands them to MyAdapter, which serves them by position from the
 * shared list.
 */
package com.gartania.toucw;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.fragment.WelcomeFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class AboutActivity extends BaseActivity {
	private ArrayList<WelcomeFragment> list;
	private WelcomeFragment wel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(false, false, "", "", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.viewpager_only;
	}

	@Override
	public void initMyView() {
		saveParameter("isFinish", "1");
		ViewPager vp = (ViewPager) findViewById(R.id.vp_address_manage);
		list = new ArrayList<WelcomeFragment>();
		// Each page gets its own Bundle so WelcomeFragment can tell which page it is from the "id"
		// argument; for example, the third page receives id 2.
		for (int i = 0; i < 4; i++) {
			wel=new WelcomeFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("id", i);
			wel.setArguments(bundle);
			list.add(wel);
		}
		vp.setAdapter(new MyAdapter(getSupportFragmentManager()));
		
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		
	}
	/**
	 * Reads the activity's list, so the list must be filled before setAdapter; getCount follows
	 * the list size, currently 4.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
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

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
}
