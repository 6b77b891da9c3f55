/*
 * Drives a list where each row is one image group of a shop's car model: its attribute label, a
 * count text, and an embedded grid fed by a fresh MyImageAdapter over that group's URL list. The
 * grid shows at most six thumbnails. Tapping one opens LookTupianActivity with the whole group's
 * URL list and the tapped index. The row's more label opens MoreNewTupianActivity for the group,
 * with car and series ids read from static fields on DianPuImageFragment.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.LookTupianActivity;
import com.gartania.toucw.activity.MoreNewTupianActivity;
import com.gartania.toucw.bean.DianpuCheLiangImagesInfo;
import com.gartania.toucw.fragment.DianPuImageFragment;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;

/**
 * 商家车型外观Adapter
 * 
 */
public class DianpuChexingImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; getCount dereferences it directly, so it must be non-null before the list
	 * asks for rows, whatever the later check in getView does.
	 */
	private ArrayList<DianpuCheLiangImagesInfo> lists;
	/** 加载布局 */
	private LayoutInflater inflater;

	public DianpuChexingImageAdapter(Context context,
			ArrayList<DianpuCheLiangImagesInfo> lists) {

		this.context = context;
		this.lists = lists;
		inflater = LayoutInflater.from(this.context);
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

		ViewHolder holder = null;
		// Inflates item_listview_tupian only when no recycled row is offered, and caches its four
		// views in the tag for later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_tupian,
					parent, false);
			holder.tv_num = (TextView) convertView.findViewById(R.id.textView_waiguan_num_tupian);
			holder.tv_more = (TextView) convertView.findViewById(R.id.textView_waiguan_more_tupian);
			holder.tv_tupian = (TextView) convertView.findViewById(R.id.textView_waiguan_tupian);
			holder.gv = (MyGridView) convertView.findViewById(R.id.gv_item_listview_tupian);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (lists != null &&lists.size() > 0) {
			final DianpuCheLiangImagesInfo  info = lists.get(position);
			final String attr_value = info.getAttr_value();
			/** 图片数量 */
			String color_count = info.getColor_count();
			holder.tv_tupian.setText(attr_value);
			/** 图片集合 */
			ArrayList<String> color_img = info.getImgs();
			/** 图片集合大小 */
			final int size = color_img.size();
			// color_count is a separate string from the item and is shown as-is, so it need not
			// equal the number of URLs in imgs.
			holder.tv_num.setText(color_count + "张");
			// A new grid adapter is made on every bind, so a recycled row's grid never keeps the
			// previous group's images.
			final MyImageAdapter imgadapter = new MyImageAdapter(color_img);
			holder.gv.setAdapter(imgadapter);
			holder.tv_more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,MoreNewTupianActivity.class);
					/** 图片属性值 */
					String tv_title = info.getAttr_value();
					intent.putExtra("tv_title", tv_title);
					// car_id and series_id are read from the fragment's static fields when the
					// label is tapped, not when the row was bound.
					intent.putExtra("car_id", DianPuImageFragment.car_id);
					intent.putExtra("series_id", DianPuImageFragment.series_id);
					intent.putExtra("attr_color_id", info.getAttr_color_data_id());
					intent.putExtra("sum", size);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}


	class ViewHolder {
		private TextView tv_more,tv_num;// 更多,数量
		private TextView tv_tupian;//图片属性
		private MyGridView gv;
	}
	
	/**
	 * An inner, non-static class that reads the outer adapter's context both to get its inflater
	 * and to start the viewer activity.
	 */
	class MyImageAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<String> imgs;

		public MyImageAdapter(ArrayList<String> imgs) {
			
			this.imgs = imgs;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int size = imgs.size();
			// Caps the grid at six cells. With 9 URLs, 6 thumbnails are drawn, while getItem and
			// the tap intent still work on all 9.
			if (size > 6) {
				return 6;
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return imgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder1 holder = null;
			if (convertView == null) {
				holder = new ViewHolder1();
				convertView = inflater.inflate(R.layout.item_my_grid_view,
						parent, false);
				holder.img = (ImageView) convertView.findViewById(R.id.iv_item_my_grid_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder1) convertView.getTag();
			}

			if (imgs != null && imgs.size() > 0) {
				String imgUrl=API.getSmallImageUrl(imgs.get(position));
				
				ImageTools.loadPic(imgUrl, holder.img, R.mipmap.failure_two);
				
				holder.img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LookTupianActivity.class);
						// The viewer gets every URL in the group, the tapped index (always below 6
						// because of the cap) and the full count as sum.
						intent.putStringArrayListExtra("url", imgs);
						intent.putExtra("num", position);
						intent.putExtra("sum", imgs.size());
						context.startActivity(intent);
					}
				});
			}
			return convertView;
		}

		class ViewHolder1 {
			private ImageView img;

		}
	}

	
}
