/*
 * Lists four after-sale options for one order item received as the "shopinfo" extra. Tapping a row
 * opens the next screen with that same object and a "number" string that tells the next screen
 * which option was chosen.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsOrderInfo;

import java.util.HashMap;

public class ShouHouGuanLiActivity extends BaseActivity{
	
	private GoodsOrderInfo.ShopInfo shopinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "售后管理", "1", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.activity_shouhouguanli;
	}
	@Override
	public void initMyView() {
		// This may be null when the extra is missing; it is passed on unchanged.
		shopinfo=(GoodsOrderInfo.ShopInfo) getIntent().getSerializableExtra("shopinfo");
		
		findViewById(R.id.rel_1).setOnClickListener(this);
		findViewById(R.id.rel_2).setOnClickListener(this);
		findViewById(R.id.rel_3).setOnClickListener(this);
		findViewById(R.id.rel_4).setOnClickListener(this);
	}
	@Override
	public void loadData(HashMap<String, String> map) {
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id=v.getId();

		switch (id) {
		// Rows 1 to 3 open the same activity and differ only in "number": rel_1 sends "1", rel_2
		// sends "3" and rel_3 sends "2". Row 4 opens ShangPinTouSuActivity with "4".
		case R.id.rel_1:
			Intent intent1=new Intent(this, TuiHuoTuiKuanActivity.class);
			Bundle bundle1=new Bundle();
			bundle1.putSerializable("shopinfo", shopinfo);
			bundle1.putString("number", "1");
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.rel_2:
			Intent intent2=new Intent(this, TuiHuoTuiKuanActivity.class);
			Bundle bundle2=new Bundle();
			bundle2.putSerializable("shopinfo", shopinfo);
			bundle2.putString("number", "3");
			intent2.putExtras(bundle2);
			startActivity(intent2);
			
			break;
		case R.id.rel_3:
			Intent intent3=new Intent(this, TuiHuoTuiKuanActivity.class);
			Bundle bundle3=new Bundle();
			bundle3.putSerializable("shopinfo", shopinfo);
			bundle3.putString("number", "2");
			intent3.putExtras(bundle3);
			startActivity(intent3);
			
			break;
		case R.id.rel_4:
			Intent intent4=new Intent(this, ShangPinTouSuActivity.class);
			Bundle bundle4=new Bundle();
			bundle4.putSerializable("shopinfo", shopinfo);
			bundle4.putString("number", "4");
			intent4.putExtras(bundle4);
			startActivity(intent4);
			break;

		default:
			break;
		}
	}

}
