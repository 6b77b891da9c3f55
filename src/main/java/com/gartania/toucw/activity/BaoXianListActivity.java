/*
 * Shows the insurance orders passed in through the "order_list" extra and opens the order detail
 * screen for the tapped row. Nothing is fetched from the network here.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianListAdapter;
import com.gartania.toucw.bean.BaoXianOrderInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 保险订单选项
 * 
 */
public class BaoXianListActivity extends BaseActivity {

	private List<BaoXianOrderInfo> list_order;
	private ListView listView;
	private BaoXianListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "保险订单选项", "1", "", 0, false);
		loadData(null);

	}

	@Override
	public int getLayout() {
		return R.layout.activity_model_list;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// The extra is cast unchecked to a list of order beans, so the sender must put a
		// serializable list of BaoXianOrderInfo under this key.
		list_order = (List<BaoXianOrderInfo>) intent.getSerializableExtra("order_list");
		listView = (ListView) findViewById(R.id.mlistview_1);
		// ListView takes the divider height in pixels, not dp.
		listView.setDividerHeight(10);
		// With an empty list no adapter is set, so the ListView stays blank and no click can
		// occur.
		if (list_order.size()!=0){
			adapter = new BaoXianListAdapter(this, list_order, R.layout.item_baoxian_list);
			listView.setAdapter(adapter);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BaoXianListActivity.this,
						BaoXianDingDanDetailActivity.class);
				// The position indexes list_order directly because the adapter was built from this
				// same list.
				BaoXianOrderInfo info = list_order.get(position);
				intent.putExtra("order_id", info.getOrder_id());
				intent.putExtra("insurance_name", info.getInsurance_name());
				intent.putExtra("mobile", info.getUser_mobile());
				startActivity(intent);

			}
		});

	}

	/**
	 * Does nothing because all rows come from the intent in initMyView.
	 */
	@Override
	public void loadData(HashMap<String, String> map) {

	}
}
