/*
 * Shows one of three collection lists in the shoucang_linear container, switched by three tabs.
 * Each fragment is added lazily under a fixed tag ("cx", "tg", "gs") and is otherwise found again
 * by that tag. This lets fragments the FragmentManager restored after a recreation be reused
 * rather than added twice. Every switch hides all known fragments, then shows or adds the chosen
 * one in a single transaction, and showButton restyles the tabs to match.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.GoodsShouCangFragment;
import com.gartania.toucw.fragment.ShouCangFrament_CheXing;
import com.gartania.toucw.fragment.TuanGouShouCangFragment;

import java.util.HashMap;

public class ShouCangActivity extends BaseActivity {
	
	private TextView tv_cheliang,tv_tuangou,tv_shangpin;
	
	/**
	 * Cached references, filled on first use either by tag lookup or by creating a new fragment.
	 */
	private ShouCangFrament_CheXing fm_cx;
	private TuanGouShouCangFragment fm_tg;
	private GoodsShouCangFragment fm_gs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "我的收藏", "1", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.activity_shoucang;
	}
	@Override
	public void initMyView() {
		tv_cheliang=(TextView) findViewById(R.id.text_chelianshoucang);
		tv_tuangou=(TextView) findViewById(R.id.text_tuangoushoucang);
		tv_shangpin=(TextView) findViewById(R.id.text_goodshoucang);
		
		tv_cheliang.setOnClickListener(this);
		tv_tuangou.setOnClickListener(this);
		tv_shangpin.setOnClickListener(this);
		
		showFragment(1);
		showButton(1);
		
	}
	@Override
	public void loadData(HashMap<String, String> map) {
		
	}
	private void showFragment(int id) {
		// Skips the transaction while the activity is finishing, so no commit is attempted on a
		// closing screen.
		if (!isFinishing()) {
			FragmentTransaction beginTransaction = getSupportFragmentManager()
					.beginTransaction();
			// Recovers fragments the manager already holds, so the null checks below only create
			// one when none exists under that tag.
			if (fm_cx == null) {
				fm_cx = (ShouCangFrament_CheXing) getSupportFragmentManager().findFragmentByTag("cx");
			}
			if (fm_tg == null) {
				fm_tg = (TuanGouShouCangFragment) getSupportFragmentManager().findFragmentByTag("tg");
			}
			if (fm_gs == null) {
				fm_gs = (GoodsShouCangFragment) getSupportFragmentManager().findFragmentByTag("gs");
			}
			// Hiding every existing fragment first leaves only the chosen one visible after
			// commit.
			hindFragment(beginTransaction);
			switch (id) {
			case 1:
				
				if (fm_cx != null) {
					beginTransaction.show(fm_cx);
				} else {
					fm_cx = new ShouCangFrament_CheXing();
					beginTransaction.add(R.id.shoucang_linear, fm_cx, "cx");
				}
				break;
			case 2:
				if (fm_tg != null) {
					beginTransaction.show(fm_tg);
				} else {
					fm_tg = new TuanGouShouCangFragment();
					beginTransaction.add(R.id.shoucang_linear, fm_tg, "tg");
				}
				break;
			case 3:
				if (fm_gs != null) {
					beginTransaction.show(fm_gs);
				} else {
					fm_gs = new GoodsShouCangFragment();
					beginTransaction.add(R.id.shoucang_linear, fm_gs, "gs");
				}
				break;
			default:
				break;
			}
			beginTransaction.commit();
		}
	}

	/**
	 * Adds a hide for each fragment already known; ones not yet created are skipped.
	 */
	private void hindFragment(FragmentTransaction beginTransaction) {
		if (fm_cx != null) {
			beginTransaction.hide(fm_cx);
		}
		if (fm_tg != null) {
			beginTransaction.hide(fm_tg);
		}
		if (fm_gs != null) {
			beginTransaction.hide(fm_gs);
		}
	}
	
	/**
	 * Each tab click switches the fragment and the tab style together, so the highlighted tab
	 * always names the visible list.
	 */
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.text_chelianshoucang:
			showFragment(1);
			showButton(1);
			break;
		case R.id.text_tuangoushoucang:
			showFragment(2);
			showButton(2);
			break;
		case R.id.text_goodshoucang:
			showFragment(3);
			showButton(3);
			break;
		}
	}
	/**
	 * The selected tab gets white text and the others #126FA6. Tab 2 uses a plain color background
	 * when selected, while the other tabs use drawables. Numbers other than 1 to 3 change nothing.
	 */
	public void showButton(int number){
		if (number==1) {
			tv_cheliang.setBackgroundResource(R.drawable.shape_no_xuanzhong_circle);
			tv_cheliang.setTextColor(Color.parseColor("#ffffff"));
			tv_tuangou.setBackgroundResource(R.drawable.shape_middle_circle);
			tv_tuangou.setTextColor(Color.parseColor("#126FA6"));
			tv_shangpin.setBackgroundResource(R.drawable.shape_right_circle);
			tv_shangpin.setTextColor(Color.parseColor("#126FA6"));
		}
		if (number==2) {
			tv_cheliang.setBackgroundResource(R.drawable.shape_no_circle);
			tv_cheliang.setTextColor(Color.parseColor("#126FA6"));
			tv_tuangou.setBackgroundColor(Color.parseColor("#126FA6"));
			tv_tuangou.setTextColor(Color.parseColor("#ffffff"));
			tv_shangpin.setBackgroundResource(R.drawable.shape_right_circle);
			tv_shangpin.setTextColor(Color.parseColor("#126FA6"));
		}
		if (number==3) {
			tv_cheliang.setBackgroundResource(R.drawable.shape_no_circle);
			tv_cheliang.setTextColor(Color.parseColor("#126FA6"));
			tv_tuangou.setBackgroundResource(R.drawable.shape_middle_circle);
			tv_tuangou.setTextColor(Color.parseColor("#126FA6"));
			tv_shangpin.setBackgroundResource(R.drawable.shape_right_xuanzhong_circle);
			tv_shangpin.setTextColor(Color.parseColor("#ffffff"));
		}
	}

}
