/*
 * Binds a list of favourited goods to rows showing name, price and a thumbnail. getView reuses
 * each row's ViewHolder and prefixes the price with a yuan sign. It builds the thumbnail URL
 * through API.getSmallImageUrl, with failure_one as the fallback image. The list is held by
 * reference and read on each call, so changes to it show once the adapter is notified.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsShouCangInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class GoodsShouCangAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsShouCangInfo> lists;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	
	
	public GoodsShouCangAdapter(Context context,List<GoodsShouCangInfo> lists,BitmapUtils bitmapUtils) {
		this.context=context;
		this.lists=lists;
		this.bitmapUtils=bitmapUtils;
		inflater=LayoutInflater.from(this.context);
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
			convertView=inflater.inflate(R.layout.item_goods_history, parent,false);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.image_goods_history);
			viewHolder.tv1=(TextView) convertView.findViewById(R.id.text_goods_name_history);
			viewHolder.tv2=(TextView) convertView.findViewById(R.id.text_goods_price_history);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		// A row is bound only from the item at its position; no click handling is set here.
		GoodsShouCangInfo info = lists.get(position);
		String name = info.getGoods_name();
		String price = info.getGoods_price();
		String img1 = info.getGoods_thumb_img();
		
		viewHolder.tv1.setText(name);
		viewHolder.tv2.setText("¥"+price);
		ImageTools.loadPic(API.getSmallImageUrl(img1), viewHolder.img, R.mipmap.failure_one);
		return convertView;
	}

	/**
	 * tv1 holds the goods name and tv2 the price.
	 */
	static class ViewHolder{
		ImageView img;
		TextView tv1;
		TextView tv2;
	}
}
