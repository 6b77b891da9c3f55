/*
 * Binds each car-owner record to a list row and handles the row's actions: marking one record as
 * the default, expanding a details panel, opening an edit screen, and deleting after confirmation.
 * The adapter keeps its own reference to the list passed to its base class. The default toggle and
 * the delete both change that list in place and then call notifyDataSetChanged. Default changes
 * and deletes are also posted to the server with the stored user id, but only the delete reads the
 * reply, and the row is removed locally only after a matching reply.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.BaoXianCheZhuListActivity;
import com.gartania.toucw.activity.CheZhuXinxiActivity;
import com.gartania.toucw.bean.CarUserInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoXianCheZhuListAdapter extends CommonAdapter<CarUserInfo> {
	private static final String TAG = "BaoXianCheZhuListAdapter";
	private List<CarUserInfo> list;
	/**
	 * Read once in the constructor from the stored "userid" parameter, with an empty string when
	 * it is unset, and sent with every request this adapter makes.
	 */
	private String user_id;
	
	public BaoXianCheZhuListAdapter(Context context, List<CarUserInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.list=mDatas;
		user_id=getParameter("userid", "");
	}

	@Override
	public void convert(final ViewHolder holder, final CarUserInfo item) {
		// The captured position is used later as an index into list, both to clear the other
		// defaults and to remove the row after a delete, so it must match the item's index in
		// list.
		final int position=holder.getPosition();
		
		holder.setText(R.id.tv_chezhu_name_item, item.getUser_name() );
		holder.setText(R.id.tv_ChePai_item, item.getCar_province()+" "+item.getCar_number());
        final TextView tv_edit = holder.getView(R.id.tv_chezhu_bianji_item);
        TextView tv_delect=holder.getView(R.id.tv_chezhu_delect_item);
        final TextView tv_flag=holder.getView(R.id.tv_chezhu_flag_item);
        final ImageView  imageView=holder.getView(R.id.image_chezhu_bottom);
        tv_flag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an item whose flag is "0" is promoted: it becomes "1" and every other entry
				// is reset to "0", leaving this row as the only default. Clicking a row already at
				// "1" changes nothing locally but still redraws and resends the update.
				if (item.getIs_default().equals("0")) {
					item.setIs_default("1");
					for (int i = 0; i < list.size(); i++) {
						if (i!=position) {
							list.get(i).setIs_default("0");
						}
					}
				}
				notifyDataSetChanged();
				updateDefault(item.getInsurance_caruser_info_id());
			}
		});
        
        //如果flag是1 显示黄色 0 显示灰色
        if (item.getIs_default().equals("1")) {
        	// Any value other than "1" takes the grey branch, and each branch also swaps the
        	// checkbox image on the left of the label.
        	tv_flag.setTextColor(Color.parseColor("#EE8100"));
        	Drawable drawable = mContext.getResources().getDrawable(R.mipmap.gouwuche_quanxuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_flag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}else {
			tv_flag.setTextColor(Color.parseColor("#999999"));
			Drawable drawable = mContext.getResources().getDrawable(R.mipmap.gouwuche_weiquanxuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_flag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
        
        imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The detail fields are filled only when the panel opens; closing just hides it
				// and flips the arrow image back.
				LinearLayout layout= holder.getView( R.id.layout_chezhu_item);
				if (layout.getVisibility()==View.GONE) {
					imageView.setImageResource(R.mipmap.btn_up_blue);
					layout.setVisibility(View.VISIBLE);
					holder.setText(R.id.tv_CheJia_item, item.getFrame());
					holder.setText(R.id.tv_FaDongJi_item, item.getEngine());
					holder.setText(R.id.tv_CarNumber_item, item.getSeat());
					holder.setText(R.id.tv_chezhu_time_item, item.getFirst_time());
				}else if (layout.getVisibility()==View.VISIBLE) {
					imageView.setImageResource(R.mipmap.btn_bottom_blue);
					layout.setVisibility(View.GONE);
				}
				
			}
		});
        
        tv_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The serialized record goes with request code 2 and a "flag" extra of "2". The
				// cast below requires mContext to be a BaoXianCheZhuListActivity, otherwise the
				// click throws ClassCastException.
				Intent intent=new Intent( mContext,CheZhuXinxiActivity.class );
				Bundle bundle=new Bundle();
				bundle.putSerializable("CarUser", item);
				bundle.putString("flag", "2");
				intent.putExtras(bundle);
				((BaoXianCheZhuListActivity)mContext).startActivityForResult(intent, 2);
			}
		});
        tv_delect.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				final DialogShowUtils ad=new DialogShowUtils(mContext,true);
				ad.setTitle("示例应用提示");
	    		ad.setMessage("是否删除?");
	    		ad.setPositiveButton("确定", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Deletes using the position captured at bind time, then closes the dialog
						// without waiting for the server reply.
						delect(item.getInsurance_caruser_info_id(),position);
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
		});
	}
	protected void updateDefault(String insurance_caruser_info_id) {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", user_id);
		params.put("insurance_caruser_info_id", insurance_caruser_info_id);
		// The reply is ignored, so the local default change stands whether or not the server
		// accepts it.
		MyOkHttpUtils.downjson("http://api.app.example/interface/Insurance/update_default", TAG, params, new MyStringCallBack() {
			
			@Override
			public void stringReturn(String result) {
			}
		});
	}
	private void delect(String id, final int position) {
		HashMap<String, String> params=new HashMap<String, String>();
        params.put("dhkj", "dhkj");
        params.put("user_id", user_id);
        params.put("insurance_caruser_info_id", id);
        MyOkHttpUtils.downjson("http://api.app.example/interface/Insurance/caruser_del", TAG, params, new MyStringCallBack() {
		
			@Override
			public void stringReturn(String result) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String status=jsonObject.getString("status");
					// Only status "1003" removes the row; any other status leaves the list
					// unchanged with no message, while a reply that is not valid JSON shows the
					// failure toast. When the last row goes, the activity's static empty-list
					// image is shown. The new count is then saved under "CarUser_size", for
					// example "0".
					if (status.equals("1003")) {
						list.remove(position);
						notifyDataSetChanged();
						if (list.size()==0) {
							 BaoXianCheZhuListActivity.image_null_list.setVisibility(View.VISIBLE);
						}
						saveParameter("CarUser_size",list.size()+"");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
}
