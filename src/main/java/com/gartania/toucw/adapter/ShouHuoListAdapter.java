/*
 * Lists the user's delivery addresses with name, address, phone and a default marker, plus edit
 * and delete actions per row. Edit passes the whole address bean to XiuGaiShouHuoActivity; delete
 * goes through a confirm dialog, then sends the removal request and drops the row locally. The
 * local removal does not wait for the server's answer, which only drives a success toast.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.XiuGaiShouHuoActivity;
import com.gartania.toucw.bean.ShouHuoDiZhiInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouHuoListAdapter extends CommonAdapter<ShouHuoDiZhiInfo> {
	private static final String TAG = "ShouHuoListAdapter";

	public ShouHuoListAdapter(Context context, List<ShouHuoDiZhiInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(final ViewHolder holder, final ShouHuoDiZhiInfo item) {
		final String goods_address_id = item.getGoods_address_id();
		String consignee = item.getConsignee();
		String address = item.getAddress();
		String mobile_number = item.getMobile_number();
		String is_default =item.getIs_default();
		
		holder.setText(R.id.tv_shouhuoname, consignee);
		holder.setText(R.id.shouhuo_address_item, address);
		holder.setText(R.id.tv_phone, mobile_number);

		// Only "1" marks the default address; is_default must not be null.
		if (is_default.equals("1")) {
			holder.setImageResource(R.id.img_select_item, R.mipmap.shouhuo_xuanzhong);
		} else {
			holder.setImageResource(R.id.img_select_item, R.mipmap.shouhuobuxuanzhong);

		}
		LinearLayout rel_delete = (LinearLayout) holder.getView(R.id.rel_delete);
		LinearLayout rel_edit = (LinearLayout) holder.getView(R.id.linear_edit);

		rel_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_xiugai = new Intent(mContext, XiuGaiShouHuoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", item);
				intent_xiugai.putExtras(bundle);
				mContext.startActivity(intent_xiugai);

			}
		});
		rel_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row's position is taken when delete is tapped and carried into the dialog
				// for the later removal.
				dialogDelect(goods_address_id, holder.getPosition());
			}

		});
	}

	protected void dialogDelect(final String goods_address_id, final int position) {
		final DialogShowUtils ad = new DialogShowUtils(mContext, true);
		ad.setTitle("示例网提示");
		ad.setMessage("是否要删除？");
		// The button set through setPositiveButton is the cancel action, while setNegativeButton
		// carries the confirm that deletes.
		ad.setPositiveButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		ad.setNegativeButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The request is sent first, then the row is removed and the list refreshed at
				// once.
				delete(goods_address_id);
				mDatas.remove(position);
				notifyDataSetChanged();
				ad.dismiss();

			}
		});

	}

	public void delete(String goods_address_id) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("goods_address_id", goods_address_id);
		// TAG goes with the request; the map holds the fixed dhkj pair and the address id.
		MyOkHttpUtils.downjson("http://api.carshop.example/interface/Goods_user/del_address", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// Status "1003" means success and shows a toast; other statuses and unparsable
					// replies give no message.
					if (obj.getString("status").equals("1003")) {
						Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
