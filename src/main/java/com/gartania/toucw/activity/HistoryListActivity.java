/*
 * Shows a browsing-history screen with two tabs, each backed by its own fragment placed in
 * R.id.layout_list_fragment and hidden or shown rather than replaced. initMyView wires the four
 * text views to onClick and opens the first tab. onClick switches tabs through showFragment,
 * restyles the tab pair and records the current tab in type. An edit toggle reveals the clear
 * control, and clearing asks for confirmation in dialog before calling clear on whichever fragment
 * type names.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.HistoryCarFragment;
import com.gartania.toucw.fragment.HistoryGoodsFragment;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;

public class HistoryListActivity extends BaseActivity{
	/**
	 * True while the clear control is hidden; the edit click flips it together with the label text
	 * and the clear control's visibility.
	 */
	private boolean flag=true;

	private TextView tv_bianji,tv_qingkong,tv_car,tv_goods;

	private HistoryCarFragment carFragment;
	private HistoryGoodsFragment goodsFragment;

	/**
	 * Starts as TYPE_car to match the first tab opened by initMyView; it is read at click time by
	 * both the clear check and the dialog's confirm button.
	 */
	private String type="1";

	/**
	 * These codes double as fragment tags, so showFragment can find fragments the manager already
	 * holds after the activity is recreated.
	 */
	private final static String TYPE_car="1";
	private final static String TYPE_goods="2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView(true, true, "浏览历史", "1", "", 0, false);
	}

	@Override
	public int getLayout() {

		return R.layout.activity_history;
	}

	@Override
	public void initMyView() {
		tv_bianji=(TextView) findViewById(R.id.text_bianji_history);
		tv_qingkong=(TextView) findViewById(R.id.textView_qingkong_history);
		tv_car=(TextView) findViewById(R.id.text_car_history);
		tv_goods=(TextView) findViewById(R.id.text_goods_history);

		tv_bianji.setOnClickListener(this);
		tv_qingkong.setOnClickListener(this);
		tv_car.setOnClickListener(this);
		tv_goods.setOnClickListener(this);

		showFragment(1);

	}

	@Override
	public void loadData(HashMap<String, String> parms) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.text_car_history:		//车型
			showFragment(1);
			tv_car.setBackgroundResource(R.drawable.shape_no_xuanzhong_circle);
			tv_car.setTextColor(Color.parseColor("#ffffff"));
			tv_goods.setBackgroundResource(R.drawable.shape_right_circle);
			tv_goods.setTextColor(Color.parseColor("#126FA6"));
			type=TYPE_car;
			break;
		case R.id.text_goods_history:	//改装件
			showFragment(2);
			tv_goods.setBackgroundResource(R.drawable.shape_right_xuanzhong_circle);
			tv_goods.setTextColor(Color.parseColor("#ffffff"));
			tv_car.setBackgroundResource(R.drawable.shape_no_circle);
			tv_car.setTextColor(Color.parseColor("#126FA6"));
			type=TYPE_goods;
			break;
		case R.id.textView_qingkong_history: //清空
			// The confirmation only appears when the visible tab's list is non-empty; with zero
			// entries the click does nothing.
			if (type.equals(TYPE_car)) {
				int car_size=carFragment.getListSize();
				if (car_size==0) {
				}else {
					dialog();
				}
			}else if (type.equals(TYPE_goods)) {
				int goods_size=goodsFragment.getListSize();
				if (goods_size==0) {

				}else {
					dialog();
				}
			}
			break;
		case R.id.text_bianji_history://	编辑
			if (flag) {
				tv_bianji.setText("完成");
				tv_qingkong.setVisibility(View.VISIBLE);
				flag=false;
			}else {
				tv_bianji.setText("编辑");
				tv_qingkong.setVisibility(View.GONE);
				flag=true;
			}
			break;
		}
	}

	/**
	 * num 1 shows the car tab and 2 the goods tab; any other value just hides both. Existing
	 * fragments are looked up by tag first, so a restored fragment is shown instead of a second
	 * copy being added to the container.
	 */
	private void showFragment(int num) {
		if (!isFinishing()) {
			FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
			if (carFragment==null) {
				carFragment=(HistoryCarFragment) getSupportFragmentManager().findFragmentByTag(TYPE_car);
			}
			if (goodsFragment==null) {
				goodsFragment=(HistoryGoodsFragment) getSupportFragmentManager().findFragmentByTag(TYPE_goods);
			}
			// Hiding both before showing one keeps at most one tab visible in the shared
			// container.
			hindFragment(transaction);
			switch (num) {
			case 1:
				if(carFragment!=null){
					transaction.show(carFragment);
				}else{
					carFragment=new HistoryCarFragment();
					transaction.add(R.id.layout_list_fragment, carFragment, TYPE_car);
				}
				break;
			case 2:
				if(goodsFragment!=null){
					transaction.show(goodsFragment);
				}else{
					goodsFragment=new HistoryGoodsFragment();
					transaction.add(R.id.layout_list_fragment, goodsFragment, TYPE_goods);
				}
				break;
			}
			transaction.commit();
		}
	}

	private void hindFragment(FragmentTransaction transaction) {
		if(carFragment!=null){
			transaction.hide(carFragment);
		}
		if (goodsFragment!=null) {
			transaction.hide(goodsFragment);
		}
	}

	private void dialog() {
		final DialogShowUtils ad=new DialogShowUtils(this,true);
		ad.setTitle("头车网提示");
		ad.setMessage("确定要清空浏览历史吗？");
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// type is checked when confirm is pressed, not when the dialog was built, so it
				// clears whichever tab is current at that moment.
				if (type.equals(TYPE_car)) {
					carFragment.clear();
				}else if (type.equals(TYPE_goods)) {
					goodsFragment.clear();
				}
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

	@Override
	protected void onRestart() {
		super.onRestart();
		onStart();
	}
}
