/*
 * Lists the gifts attached to one shopping-cart line, showing each gift's name and how many come
 * with it. The count shown is the cart line's quantity capped by the gift's stock. setNumber
 * changes that quantity only for later getView calls, so the owner must refresh the list after
 * calling it.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GouWuCheDataInfo;

import java.util.ArrayList;

public class GouWuCheZengPinItemAdapter extends BaseAdapter {

	/** The quantity of this adapter's cart line; each line's gift list has its own. */
	private int number;
	private ArrayList<GouWuCheDataInfo.ZP> lists;
	private Context context;
	private LayoutInflater inflater;
	
	public int getNumber() {
		return number;
	}

	/**
	 * Takes effect only for rows bound after the call; nothing here triggers a redraw.
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	public GouWuCheZengPinItemAdapter(ArrayList<GouWuCheDataInfo.ZP> lists, Context context, int number) {
	     this.lists = lists;
		this.context = context;
		this.number = number;
		inflater= LayoutInflater.from(this.context);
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
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_gouwuche_zp, parent,false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_gouwuche_item_zp_name);
			viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_gouwuche_item_zp_number);
			viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative_gouwuche_zp);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		if(lists!=null&&lists.size()>0){
			GouWuCheDataInfo.ZP zp = lists.get(position);
			String name = zp.getZp_goods_name();
			viewHolder.tv_name.setText(name);
			
			String zp_goods_number = zp.getZp_goods_number();// 库存
			// A gift with no stock value shows the fixed text "x(..." instead of a count.
			if(zp_goods_number==null){
				viewHolder.tv_number.setText("x("+"...");
			}else{
			// Integer.valueOf throws NumberFormatException when the stock string is not a whole
			// number.
			int zp_kuncun=Integer.valueOf(zp_goods_number);
			// Shows the smaller of the line's number and the stock. For example, number 3 with
			// stock 5 shows "x3", stock 2 shows "x2", and equal values show the number.
			if(zp_kuncun>number||zp_kuncun==number){
				viewHolder.tv_number.setText("x"+number);
				}else{
					viewHolder.tv_number.setText("x"+zp_kuncun);
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the row views, stored as the tag of each inflated item_gouwuche_zp view.
	 */
	static class ViewHolder{
		TextView tv_name;
		TextView tv_number;
		RelativeLayout relative;
	}
}
