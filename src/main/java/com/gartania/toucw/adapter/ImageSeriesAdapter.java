/*
 * Shows a car series' pictures grouped by category. Each outer row names a category, shows its
 * picture count and embeds a grid of that category's images. Category order comes from
 * list_num_key, whose entries index map_number for counts and map_attr for the colour id. The same
 * position indexes list_num for totals, and the image groups come from info in matching order.
 * Tapping a thumbnail opens LookTupianActivity on that group's image paths, and tapping the more
 * link opens MoreNewTupianActivity with the category and ids.
 */
package com.gartania.toucw.adapter;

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
import com.gartania.toucw.activity.LookTupianActivity;
import com.gartania.toucw.activity.MoreNewTupianActivity;
import com.gartania.toucw.bean.ImageCarSeriesInfo;
import com.gartania.toucw.bean.ImgInfo;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.widget.MyGridView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageSeriesAdapter extends BaseAdapter {
	private Context context;
	private ImageCarSeriesInfo info;
	/**
	 * Holds one inner list of images per category. Position i here must line up with position i in
	 * list_num_key and list_num.
	 */
	private List<List<ImgInfo>> list;
	/**
	 * Overwritten on every getView and used only to hand the current group to the grid adapter.
	 */
	private List<ImgInfo> list_img;
	private LayoutInflater inflater;
	private List<String> list_num;
	private String car_id;
	private String series_id;
	private List<String> list_num_key;
	private Map<String, String> map_number;
	private Map<String, String> map_attr;

	public ImageSeriesAdapter(Context context, ImageCarSeriesInfo info,
			List<String> list_num, List<String> list_num_key,
			String series_id, String car_id, Map<String, String> map_number,
			Map<String, String> map_attr) {
		this.context = context;
		this.info = info;
		this.list_num = list_num;
		this.list_num_key = list_num_key;
		this.series_id = series_id;
		this.car_id = car_id;
		this.map_number = map_number;
		this.map_attr = map_attr;
		inflater = LayoutInflater.from(this.context);
		// info must already hold its series image groups, since getCount reads the size of this
		// list.
		list = info.getImgseriesInfo().getList_imgSeries();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_tupian, parent, false);
			holder.tv_num = (TextView) convertView.findViewById(R.id.textView_waiguan_num_tupian);
			holder.tv_more = (TextView) convertView.findViewById(R.id.textView_waiguan_more_tupian);
			holder.tv_tupian = (TextView) convertView.findViewById(R.id.textView_waiguan_tupian);
			holder.gv = (MyGridView) convertView.findViewById(R.id.gv_item_listview_tupian);
			holder.lin = (LinearLayout) convertView.findViewById(R.id.linear_tupian_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_tupian.setText(list_num_key.get(position));
		// The count text is the map_number value for this row's key followed by "张"; a value "12"
		// shows "12张".
		holder.tv_num.setText(map_number.get(list_num_key.get(position))+ "张");
		list_img = list.get(position);
		// A fresh grid adapter, each with its own BitmapUtils, is created whenever a row is bound,
		// so a recycled row shows only the current category's images.
		holder.gv.setAdapter(new MyGridViewAdapter(context,list_img));
		// The listener is reattached on every bind, so the captured position matches the row now
		// shown.
		setOnclick(holder.tv_more, position, series_id);
		return convertView;
	}

	// 更多按钮的点击事件
	private void setOnclick(TextView tv_more, final int position,final String series_id) {
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MoreNewTupianActivity.class);
				String tv_title = list_num_key.get(position);
				intent.putExtra("tv_title", tv_title);
				intent.putExtra("car_id", car_id);
				intent.putExtra("series_id", series_id);
				intent.putExtra("attr_color_id",
						map_attr.get(list_num_key.get(position)));
				// sum comes from list_num, not from the size of the embedded grid's list.
				intent.putExtra("sum", list_num.get(position));
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Grid adapter for one category's images. It inflates cells with the outer adapter's inflater.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private Context context;
		private BitmapUtils bitmapUtils;
		private List<ImgInfo> list;

		public MyGridViewAdapter(Context context, List<ImgInfo> list_img) {
			this.context = context;
			this.list = list_img;
			bitmapUtils = new BitmapUtils(context);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_my_grid_view,
						parent, false);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv_item_my_grid_view);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			if(list!=null){
			   // Each thumbnail URL is the image host joined with the item's img path.
			   String url = "http://img.carparts.example/"+list.get(position).getImg();
			   ImageTools.loadPic(url, vh.iv, R.mipmap.failure_one);  
			}
			vh.iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,LookTupianActivity.class);
					intent.putStringArrayListExtra("url", getUrl());
					// num is the tapped index and sum is the group size, so the viewer can open at
					// that image within the list passed in "url".
					intent.putExtra("num", position);
					intent.putExtra("sum", list.size());
					context.startActivity(intent);
				}
			});
			return convertView;
		}

		//查看大图的图片链接地址，放进intent.
		private ArrayList<String> getUrl() {
			ArrayList<String> list_url = new ArrayList<String>();
			for(int i=0;i<list.size();i++){
				list_url.add(list.get(i).getImg());
			}
			return list_url;
		}

		class ViewHolder {
			ImageView iv;
		}
	}

	class ViewHolder {
		TextView tv_tupian;
		TextView tv_num;
		TextView tv_more;
		MyGridView gv;
		LinearLayout lin;
	}
}
