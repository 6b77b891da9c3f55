/*
 * Lists the giveaway goods passed in the "list_zp" intent extra, showing each item's name. Tapping
 * an item opens GoodsDetailActivity for that goods id and closes this screen. No network loading
 * happens here: loadData is empty, and the adapter reads directly from the list field.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GiveAwayGoodsInfo;

import java.util.HashMap;
import java.util.List;

public class GiftListActivity extends BaseActivity {

	private GiveAwayAdapter adapter;
	private List<GiveAwayGoodsInfo> list;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(false, false, "", "", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_gift;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// The adapter and the click handler both read this list, so the starting intent is
		// expected to carry "list_zp".
		list = (List<GiveAwayGoodsInfo>) intent.getSerializableExtra("list_zp");
		adapter = new GiveAwayAdapter(this);
		listView = (ListView) findViewById(R.id.lv_gift);
		listView.setAdapter(adapter);
		findViewById(R.id.image_gigt_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GiftListActivity.this, GoodsDetailActivity.class);
				// The position indexes the same list the adapter draws from, so the tapped row and
				// the goods id match.
				intent.putExtra("goods_id", list.get(position).getZp_goods_id());
				startActivity(intent);
				// Finishing here removes this list from the back stack, so going back from the
				// detail screen skips it.
				finish();
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> additional) {

	}

	class GiveAwayAdapter extends BaseAdapter {

		private Context context;

		public GiveAwayAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when there is no view to reuse; reused rows take their
			// holder from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_giveaway_order, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_giveaway_name);
				holder.tv_num = (TextView) convertView.findViewById(R.id.tv_giveaway_num);
				// Storing the holder in the tag avoids repeating findViewById when the row is
				// reused.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(list.get(position).getZp_goods_name());
			return convertView;
		}

		class ViewHolder {
			TextView tv_name;
			TextView tv_num;
		}
	}
}
