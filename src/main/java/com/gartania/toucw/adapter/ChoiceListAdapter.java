/*
 * Backs a car-model list that mixes grey section headers (type "1") with model rows (type "0"),
 * each drawn from a DataContentChildInfo. getItemViewType decides which layout getView inflates,
 * and isEnabled uses the same value so headers take no clicks. A model row shows its guide price,
 * its lowest price and a compare button. When the stored isLogin flag is "1", the button calls add
 * to post the car to the user's comparison list; otherwise it opens LoginActivity. The server's
 * status code picks the message that showDialog shows.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.DataContentChildInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
	private static final String TAG = "ChoiceListAdapter";
	private Context context;
	private List<DataContentChildInfo> list;
	private LayoutInflater inflater;

	public ChoiceListAdapter(Context context, List<DataContentChildInfo> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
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

	@Override
	public int getItemViewType(int position) {
		// Maps the item's type string to a view type: "1" gives 1 (header), "0" gives 0 (model
		// row) and anything else gives -1, for which getView binds nothing and returns convertView
		// as passed in.
		return (list.get(position).getType().equals("1")) ? 1 : ((list.get(position).getType().equals("0")) ? 0 : -1);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep header and model-row views in separate recycling pools, so getView
		// never receives a header view to reuse for a model row.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers cannot be selected or clicked, while model rows and rows of any other type stay
		// enabled.
		return getItemViewType(position) != 1;
	}

	/**
	 * Caches a model row's subviews in the row's tag so that a recycled row skips findViewById;
	 * header rows do not use it.
	 */
	class ViewHolder {
		RelativeLayout relative;
		TextView tv_car;
		TextView tv_zjiage;
		TextView tv_cjiage;
		TextView tv_duibi;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int p = getItemViewType(position);
		ViewHolder viewHolder = null;
		switch (p) {
		case 0: // child
			// A recycled convertView always has the same view type as this position, so its tag
			// already holds a ViewHolder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_choice_car, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative_item_choice);
				viewHolder.tv_car = (TextView) convertView.findViewById(R.id.textView_car_item_choice_car);
				viewHolder.tv_zjiage = (TextView) convertView.findViewById(R.id.textView_zjiage_item_choice_car);
				viewHolder.tv_cjiage = (TextView) convertView.findViewById(R.id.textView_cjiage_item_choice_car);
				viewHolder.tv_duibi = (TextView) convertView.findViewById(R.id.textView_duibi_item_choice_car);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_car.setText(list.get(position).getStyle_name());

			String zmoney = StringUtils.saveTwoPoints(list.get(position).getGuidePrice(), 10000);
			viewHolder.tv_zjiage.setText(zmoney + "万");
			String cmoney = StringUtils.saveTwoPoints(list.get(position).getMin_price(), 10000);
			// A lowest price that formats to "0.00" is treated as having no quote, so the row
			// shows 暂无报价 instead of 0.00万.
			if (cmoney.equals("0.00")) {
				viewHolder.tv_cjiage.setText("暂无报价");
			} else {
				viewHolder.tv_cjiage.setText(cmoney + "万");
			}
			// A new listener is set on every bind because the row may have been recycled from
			// another position and would otherwise add the wrong car.
			viewHolder.tv_duibi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Login state is read when the button is clicked, so a login that happens
					// after binding takes effect without a rebind.
					String isLogin = SharedPreferencesUtil.getStringData(context, "isLogin", "0");
					if ("1".equals(isLogin)) {
						add(list.get(position).getCar_id());
					} else {
						Intent intent_login = new Intent(context, LoginActivity.class);
						context.startActivity(intent_login);
					}
				}
			});
			break;
		case 1: // header
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.drawer_top_header, parent, false);
			}
			// The header's TextView is looked up on each bind rather than cached, since it is the
			// only view the header needs.
			TextView textView = (TextView) convertView.findViewById(R.id.textView_header);
			textView.setTextColor(Color.GRAY);
			String itemValue = list.get(position).getTitle();
			textView.setText(itemValue);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Posts the stored user id and the given car id to the comparison endpoint; when no user id is
	 * stored, an empty string is sent.
	 */
	public void add(String sid) {
		String user_id = SharedPreferencesUtil.getStringData(context, "userid", "");

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		map.put("car_id", sid);
		// 对比
		MyOkHttpUtils.downjson("http://api.carsite.example/interface/user/addContrast", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				// status must arrive as a JSON integer and is turned into a string for matching:
				// 1033 means nine models are already added, 1032 means a duplicate and 1003 means
				// success. Any other status shows nothing.
				int status = (Integer) JSON.parseObject(result).get("status");
				if ("1033".equals(status + "")) {
					showDialog("抱歉，最多支持添加9款车型");
				} else if ("1032".equals(status + "")) {
					showDialog("已添加过此辆车");
				} else if ("1003".equals(status + "")) {
					showDialog("添加成功");
				}
			}
		});
	}

	/**
	 * Builds a DialogShowUtils with a fixed title, the given message and an OK button that
	 * dismisses it.
	 */
	private void showDialog(String content) {
		final DialogShowUtils ad = new DialogShowUtils(context, false);
		ad.setTitle("示例网提示");
		ad.setMessage(content);
		ad.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
}
