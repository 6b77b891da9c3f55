/*
 * Runs the same city-picker flow as PositionActivity, but with the "All" fragments and a string
 * "type" extra. Its city list comes from an address JSON cached in address.txt. getData runs
 * before setEtLinster: it either parses the cached file or, if the file is missing, requests the
 * list from the server. The download callback rebuilds the list and writes the file only when the
 * list is not empty. Leaving by the back arrow or the back key returns result code 5 with data "
 * ".
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.fragment.CityAllFragment;
import com.gartania.toucw.fragment.ProviceAllFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.utils.FileUtils;

import java.util.HashMap;
import java.util.List;

public class PositionAllActivity extends BaseActivity {
	private static final String TAG = "PositionAllActivity";
	private EditText et_city;
	private ProviceAllFragment pFragment;
	private CityAllFragment cFragment;
	private String type;
	private FileUtils fileUtils;
	private JAvabean jAvabean;
	private List<String> city;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "城市选择", "1", "", 0, true);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_position;
	}

	@Override
	public void initMyView() {
		Intent intent=getIntent();
		type=intent.getStringExtra("type");
		et_city = (EditText) findViewById(R.id.edt_search_position);
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(PositionAllActivity.this, CustomerInfoActivity.class);
				intent.putExtra("data", " ");
				setResult(5, intent);
				finish();
			}
		});
		// getData must run before setEtLinster, because setEtLinster builds city from jAvabean.
		getData();
		setFragment();
		setEtLinster();
	}

	@Override
	public void loadData(HashMap<String, String> map) {}

	private void setFragment() {
		pFragment = new ProviceAllFragment();
		Bundle bundle=new Bundle();
		bundle.putString("type", type);
		pFragment.setArguments(bundle);
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().add(R.id.linear_position_fragment, pFragment).commit();
		}
	}
	
	private void getData() {
		fileUtils=new FileUtils(this);
		// The download is asynchronous. When the file is missing, jAvabean has not been set yet
		// when setEtLinster runs straight after; the callback fills jAvabean and city later.
		if (!fileUtils.isHave("address.txt")) {
			cityWeather();
		}else {
			String str = fileUtils.bufferReadFile("address.txt");
			jAvabean = CityListUtils.parserJson(str);
		}
	}
	
	private void setEtLinster() {
		// city is a field, not a local, so the watcher always reads the current list. Once the
		// download callback reassigns it, later keystrokes search the downloaded list.
		city = CityListUtils.getCList(jAvabean);
		et_city.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String b = CityListUtils.setCList(city, s+"");
				if (!"no".equals(b)) {
					goCityFragment(b);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_city.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode==KeyEvent.KEYCODE_ENTER) {
					return true;
				}else {
					return false;
				}
			}
		});
		
	}

	private void goCityFragment(String ct) {
		cFragment=new CityAllFragment();
		Bundle bundle=new Bundle();
		bundle.putString("city", ct);
		bundle.putString("type", type);
		cFragment.setArguments(bundle);
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.linear_position_fragment, cFragment).commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent=new Intent(PositionAllActivity.this, CustomerInfoActivity.class);
		intent.putExtra("data", " ");
		setResult(5, intent);
		finish();
	}
	
	public void cityWeather(){
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		// The request is tagged with TAG so onDestroy can cancel it.
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/user/Alladdresslist", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				jAvabean = CityListUtils.parserJson(result);
				city = CityListUtils.getCList(jAvabean);
				// An empty list is never written to disk, so the file stays missing and the next
				// visit tries the download again.
				if (!city.isEmpty()) {
					fileUtils.saveFile(result, "address.txt");
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
