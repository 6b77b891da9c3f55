/*
 * Lists picture groups for a car, taken from the first group list in a TupianDataInfo. Each row
 * shows the group's title, its picture count and a MyGridView of its pictures. Rows are reused
 * through a ViewHolder in the view tag, and a group whose inner list is null or empty collapses
 * its section. The "more" text opens MoreTupianActivity with the group's title and type id, car
 * ids from parserJson, and the url, color_id and car_num given to the constructor.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.MoreTupianActivity;
import com.gartania.toucw.bean.TupianDataInfo;
import com.gartania.toucw.bean.TupianNumInfo;
import com.gartania.toucw.widget.MyGridView;

import java.util.List;

public class TupianAdapter extends BaseAdapter{
	
	private Context context;
	private List<TupianNumInfo> list;
	/**
	 * Kept after construction because the click handler reads list_chexing or list_leixing from it
	 * for the car ids.
	 */
	private TupianDataInfo parserJson;
	private String url;
	private String color_id;
	private int car_num = 0;

	private int p = 0;
	
	public TupianAdapter(Context context, TupianDataInfo parserJson,String url,String color_id,int car_num){
		this.context = context;
		this.parserJson = parserJson;
		this.url = url;
		this.color_id = color_id;
		this.car_num = car_num;
		// Only the first entry of list_tupian is shown, so that outer list must be non-empty when
		// the adapter is built.
		list = parserJson.getList_tupian().get(0);
	}

	@Override
	public int getCount() {
		return list!=null?list.size():list.size();
	}

	@Override
	public Object getItem(int position) {
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return list!=null?position:position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		p = position;
		
		final ViewHolder holder;//内部类
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_tupian, null);
			holder.tv_num = (TextView) convertView.findViewById(R.id.textView_waiguan_num_tupian);
			holder.tv_more = (TextView) convertView.findViewById(R.id.textView_waiguan_more_tupian);
			holder.tv_tupian = (TextView) convertView.findViewById(R.id.textView_waiguan_tupian);
			holder.gv = (MyGridView)convertView.findViewById(R.id.gv_item_listview_tupian);
			holder.lin = (LinearLayout) convertView.findViewById(R.id.linear_tupian_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The section is shown only when the group has at least one picture, and its title is then
		// the first picture's attr_value.
		if((list.get(position).getList()!=null)&&(!list.get(position).getList().isEmpty())){
			holder.lin.setVisibility(View.VISIBLE);
			holder.tv_tupian.setText(list.get(position).getList().get(0).getAttr_value());
			
			holder.tv_num.setText(list.get(position).getNum()+"张");
			
			// A new MyGridViewAdapter is made on every bind, so a recycled row's grid shows this
			// group's pictures.
			holder.gv.setAdapter(new MyGridViewAdapter(context, list.get(position).getList()));
			
			setOnclick(holder.tv_more,position);
		}else{
			holder.lin.setVisibility(View.GONE);
		}

		
		return convertView;
	}
	
	/**
	 * The parameter p shadows the field p, so the listener uses the index passed in, not the value
	 * getView last stored in the field.
	 */
	private void setOnclick(TextView txt,final int p) {
		txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MoreTupianActivity.class);
				
				String tv_title = list.get(p).getList().get(0).getAttr_value();
				intent.putExtra("tv_title", tv_title);
				
				String type_id = list.get(p).getList().get(0).getAttr_color_data_id();
				intent.putExtra("type_id", type_id);
				
				String car_id;
				// With list_chexing present, its first entry supplies both series_id and car_id;
				// otherwise only car_id is sent, from the first list_leixing entry, and no
				// series_id extra is added.
				if(parserJson.getList_chexing()!=null){//有车型
					String series_id = parserJson.getList_chexing().get(0).getSeries_id();
					intent.putExtra("series_id", series_id);
					
					car_id = parserJson.getList_chexing().get(0).getCar_style_id(); 
					intent.putExtra("car_id", car_id);
			}else{//无车型
				car_id = parserJson.getList_leixing().get(0).getCar_style_id();
				intent.putExtra("car_id", car_id);
			}
				
			intent.putExtra("color_id", color_id);
			intent.putExtra("url", url);
			// sum is the group's picture count, the same number the row shows before 张.
			intent.putExtra("sum", list.get(p).getNum());
			intent.putExtra("car_num",car_num);
			context.startActivity(intent);
			}
		});
		
	}

	class ViewHolder{//控件组合
		TextView tv_num;
		TextView tv_more;
		TextView tv_tupian;
		MyGridView gv;
		LinearLayout lin;
	}
}
