/*
 * Drives the recommended-goods grid in the shop header. Each cell shows a short name and a small
 * image, and when the item has a goods_id, a tap opens GoodsDetailActivity for it. getData is a
 * separate helper that builds filler items up to a count of eight, which a caller can merge into
 * the list it passes in. The adapter never calls getData itself.
 */
package com.gartania.toucw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.TuijianBean;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class HeaderShangchengAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TuijianBean> lists;
	private LayoutInflater inflater;
	
	
	public HeaderShangchengAdapter(Context context, ArrayList<TuijianBean> lists) {
		this.context=context;
		this.lists=lists;
		inflater=LayoutInflater.from(this.context);
	}

	/**
	 * Returns only the filler beans, never the input list. With 5 items it returns 3 placeholders
	 * named "暂无", whose other fields, goods_id included, are empty strings; with 8 or more it
	 * returns an empty list. The parameter shadows the field, so the field is not read here.
	 */
	public ArrayList<TuijianBean> getData(ArrayList<TuijianBean> lists) {
		ArrayList<TuijianBean> list_data = new ArrayList<TuijianBean>();
		int num = lists.size();
		if(num<8){
			for(int i=0;i<8-num;i++){
				TuijianBean bean = new TuijianBean();
				bean.setCat_id("    ");
				bean.setGoods_name("暂无");
				bean.setComment_number("");
				bean.setGoods_img("");
				bean.setGoods_price("");
				bean.setGoods_short_name("");
				bean.setMaster_id("");
				bean.setPercentage("");
				bean.setGoods_id("");
				bean.setSale_number("");
				list_data.add(bean);
			}
		}
		return list_data;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_main_sc, parent,false);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.img_item_mainsc);
			viewHolder.tv=(TextView) convertView.findViewById(R.id.tv_item_mainsc);
			viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear_header_shop);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		TuijianBean info = lists.get(position);
		final String goods_id = info.getGoods_id();
		String cat_name = info.getGoods_short_name();
		String cat_img = info.getGoods_img();
		
		// A cell whose short name is empty or "暂无" keeps whatever text its view already has.
		// Placeholders from getData have an empty short name.
		if(!StringUtils.isEmpty(cat_name)&&!cat_name.equals("暂无")){
			viewHolder.tv.setText(cat_name);
		}
		ImageTools.loadPic(API.getSmallImageUrl(cat_img), viewHolder.img, R.mipmap.img_zanwu);
		
		// An empty goods_id, as on the getData placeholders, clears the listener so a recycled
		// cell cannot still open the previous item.
		if(!StringUtils.isEmpty(goods_id)){
			viewHolder.linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,GoodsDetailActivity.class);
					intent.putExtra("goods_id", goods_id);
					context.startActivity(intent);
				}
			});
		}else{
			viewHolder.linear.setOnClickListener(null);
		}
		return convertView;
	}

	static class ViewHolder{
		ImageView img;
		TextView tv;
		LinearLayout linear;
	}
}
