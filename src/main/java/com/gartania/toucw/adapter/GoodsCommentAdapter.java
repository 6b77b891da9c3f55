/*
 * Renders product comments. Each row shows the commenter's name passed through
 * StringUtils.setPhone, the time, the text, a star rating, an avatar and a grid of attached
 * photos. The comment's img_path string is split on commas into paths, and when there is at least
 * one path a new inner CommentImageAdapter is built for that row's GridView. Both adapters share
 * the outer context and BitmapUtils, and every image URL is the same fixed host prefix followed by
 * the stored path.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.GoodsCommentInfo;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {
	private List<GoodsCommentInfo> list;
	private Context context;
	private BitmapUtils bitmapUtils;
	private LayoutInflater inflater;

	public GoodsCommentAdapter(Context context, List<GoodsCommentInfo> list) {
		super();
		this.list = list;
		this.context = context;
		// One BitmapUtils instance is shared by this adapter and by every CommentImageAdapter it
		// creates.
		bitmapUtils = new BitmapUtils(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =
					inflater.inflate(
							R.layout.item_goods_comment, parent, false);
			holder.tv_name =
					(TextView) convertView
							.findViewById(R.id.textView_name);
			holder.tv_time =
					(TextView) convertView
							.findViewById(R.id.textView_time);
			holder.tv_content =
					(TextView) convertView
							.findViewById(R.id.textView_content_goods_pingLun);
			holder.image =
					(CircleImageView) convertView
							.findViewById(R.id.imageView_pinglun);
			holder.ratingBar =
					(RatingBar) convertView
							.findViewById(R.id.ratingBar_goods_pingLun);
			holder.gv_image =
					(GridView) convertView
							.findViewById(R.id.gv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsCommentInfo info = list.get(position);
		holder.tv_time.setText(info.getChange_time());
		holder.tv_name.setText(StringUtils.setPhone(info.getUsername()));
		holder.tv_content.setText(info.getContent());
		// The rank must be numeric text, for example "4.5" for four and a half stars.
		// Float.parseFloat throws NumberFormatException for other text and NullPointerException
		// for null.
		float num = Float.parseFloat(info.getComment_rank());
		holder.ratingBar.setRating(num);
		bitmapUtils.display(holder.image, "http://img.carshop.example/" + info.getImg(),
				MyApplication.getMyApplication()
				.getBitmapDisplayConfig());
		/*
		 * 评论页晒图适配器
		 */
		List<String> list_img_path=new ArrayList<String>();
		// "a.jpg,b.jpg" becomes two entries and "a.jpg" becomes one; an empty string adds nothing.
		// String.split drops trailing empty pieces, so "a.jpg," also yields one entry.
		if(!info.getImg_path().isEmpty()){
			if(info.getImg_path().indexOf(",")!=-1){//含有多张图片时
				String [] path_img=info.getImg_path().split(",");
				for(int i=0;i<path_img.length;i++){
					list_img_path.add(path_img[i]);
				}
			}else{
				list_img_path.add(info.getImg_path());
			}
		}
		// list_img_path was just created, so only its size decides whether the grid is shown.
		if(list_img_path==null||list_img_path.size()==0){//没有照片评论时不显示GV
			holder.gv_image.setVisibility(View.GONE);
		}else{
			holder.gv_image.setVisibility(View.VISIBLE);
			// A fresh adapter is set on each bind, so a recycled row's grid always shows the
			// current comment's photos.
			CommentImageAdapter commentImageAdapter=new CommentImageAdapter(list_img_path);
			holder.gv_image.setAdapter(commentImageAdapter);
		}
		return convertView;
	}
	/**
	 * This is an inner, non-static class because it reads the outer adapter's context and
	 * bitmapUtils.
	 */
	public class CommentImageAdapter extends BaseAdapter {
		private List<String> list_img;
		private LayoutInflater inflater;

		public CommentImageAdapter(List<String> list_img_path) {
			this.list_img = list_img_path;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list_img.size();
		}

		@Override
		public Object getItem(int position) {
			return list_img.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView =
						inflater.inflate(
								R.layout.item_comment_image, parent, false);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_comment);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each cell loads the same host prefix followed by its own stored path.
			bitmapUtils.display(holder.image, "http://img.carshop.example/"
					+ list_img.get(position), MyApplication
					.getMyApplication()
					.getBitmapDisplayConfig());

			return convertView;
		}

		class ViewHolder {
			ImageView image;
		}
	}
	class ViewHolder {
		TextView tv_name, tv_content, tv_time;
		CircleImageView image;
		RatingBar ratingBar;
		GridView gv_image;
	}
}
