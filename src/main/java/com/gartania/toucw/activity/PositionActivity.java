/*
 * Lets the user pick a city. A province list fragment is shown first, and a city fragment replaces
 * it when the search text matches. The int "id" extra from the launching Intent is passed to both
 * fragments. It also sets the result code when the user leaves without choosing: 4 when id is 1,
 * otherwise 5, each with data " & ". The back arrow and the back key take that same path.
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
import com.gartania.toucw.fragment.CityFragment;
import com.gartania.toucw.fragment.ProviceFragment;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.utils.WZCXUtils;

import java.util.HashMap;
import java.util.List;

public class PositionActivity extends BaseActivity {
	private EditText et_city;
	private ProviceFragment pFragment;
	private CityFragment cFragment;
	private int id;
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
		// If the extra is missing, id becomes 0, which counts as "not 1" and leads to result code
		// 5 on cancel.
		id=intent.getIntExtra("id", 0);
		et_city = (EditText) findViewById(R.id.edt_search_position);
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(PositionActivity.this, WeiZhangChaXunActivity.class);
				intent.putExtra("data", " & ");
				if (id==1) {
					setResult(4, intent);
				}else {
					setResult(5, intent);
				}
				finish();
			}
		});
		setFragment();
		setEtLinster();
	}

	@Override
	public void loadData(HashMap<String, String> map) {
	}

	private void setFragment() {
		pFragment = new ProviceFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("id", id);
		pFragment.setArguments(bundle);
		// The transaction is committed only while the activity is not finishing, so no fragment is
		// added to a closing screen.
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().add(R.id.linear_position_fragment, pFragment).commit();
		}
	}

	private void setEtLinster() {
		// The list is loaded once and kept final so the watcher can search it on every change.
		final List<String> city = WZCXUtils.getCList(this);
		et_city.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The full typed text is checked on every change. Any answer other than "no" is
				// treated as a city name and shown in a new fragment.
				String b = CityListUtils.setCList(city, s+"");
				if (!b.equals("no")) {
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
				// Enter is consumed here so it goes no further; every other key returns false and
				// is handled normally.
				if (keyCode==KeyEvent.KEYCODE_ENTER) {
					return true;
				}else {
					return false;
				}
			}
		});
		
	}

	private void goCityFragment(String city) {
		cFragment=new CityFragment();
		Bundle bundle=new Bundle();
		bundle.putString("city", city);
		bundle.putInt("id", id);
		cFragment.setArguments(bundle);
		if (!isFinishing()) {
			// replace swaps out whichever fragment is in the container, province or an earlier
			// city one. Each match builds a fresh CityFragment.
			getSupportFragmentManager().beginTransaction().replace(R.id.linear_position_fragment, cFragment).commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent=new Intent(PositionActivity.this, WeiZhangChaXunActivity.class);
		intent.putExtra("data", " & ");
		if (id==1) {
			setResult(4, intent);
		}else {
			setResult(5, intent);
		}
		finish();
	}
}
