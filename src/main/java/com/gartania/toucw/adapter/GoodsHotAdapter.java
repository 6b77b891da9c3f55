/*
 * Feeds a grid of hot goods and pads the given list to at least four entries with placeholder
 * items, so the grid has four cells even when fewer goods are supplied. The constructor does the
 * padding once. After that, getView binds each cell's brief, name, price and picture through a
 * recycled ViewHolder. It also attaches a click that opens GoodsDetailActivity with the item's
 * goods_id. The placeholders never set a goods_id.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.HotGoodsInfo;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsHotAdapter extends BaseAdapter {
	/**
	 * This holds the caller's own list object, so the placeholders added in the constructor also
	 * appear in the list the caller holds.
	 */
	private List<HotGoodsInfo> mLists;
	private Context mContext;
	private int size;
	private LayoutInflater inflater;
	
	@Override
	public int getCount() {
		return mLists.size();
	}

	public GoodsHotAdapter(Context context, List<HotGoodsInfo> lists,BitmapUtils bitmapUtils) {
		mContext=context;
		mLists=lists;
		// Padding tops the list up to exactly four. With 1 item, getAddInfo(3) adds three
		// placeholders; with 4 or more, nothing is added.
		size = mLists.size();
		if(size<4){
			mLists.addAll(getAddInfo(4-size));
			mLists =mLists;
		}else{
			mLists =mLists;
		}
		inflater=LayoutInflater.from(mContext);
	}

	/**
	 * Builds num placeholder goods named "暂无商品" with a non-null image path, so getView still takes
	 * the remote-load branch for them and passes img_zanwu as the fallback resource.
	 */
	private List<HotGoodsInfo> getAddInfo(int num) {
		ArrayList<HotGoodsInfo> list_zanwu = new ArrayList<HotGoodsInfo>();
		for(int i=0;i<num;i++){
			HotGoodsInfo bean = new HotGoodsInfo();
			bean.setGoods_short_name("暂无商品");
			bean.setGoods_img("xxx");
		     list_zanwu.add(bean);
		}
		return list_zanwu;
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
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
			convertView=inflater.inflate(R.layout.item_goodshot_gridview, parent,false);
			viewHolder.relative_hot = (RelativeLayout) convertView.findViewById(R.id.relative_hotgoods);
			viewHolder.tv_brief = (TextView) convertView.findViewById(R.id.tv_brief2);
			viewHolder.tv_name =  (TextView) convertView.findViewById(R.id.tv_name2);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price2);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_hotgoods_item);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		final HotGoodsInfo info = mLists.get(position);
		String name = info.getGoods_short_name();
		String price = info.getGoods_price();
		String brief = info.getGoods_brief();
		String img_url = info.getGoods_img();
		
		viewHolder.tv_brief.setText(brief);
		viewHolder.tv_name.setText(name);
		// A missing price shows as empty text rather than a bare currency sign.
		viewHolder.tv_price.setText(price != null ? "¥"+price : "");
		// Only a null image path skips the network load; any other value, the placeholder path
		// included, is appended to the image host.
		if(img_url!=null){
			String url = "http://img.carparts.example/"+info.getGoods_img();
			ImageTools.loadPic(url, viewHolder.img, R.mipmap.img_zanwu);
		}else{
			viewHolder.img.setImageResource(R.mipmap.img_zanwu);
		}
		
		//搞一个商品的点击事件
		viewHolder.relative_hot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String goods_id = info.getGoods_id();
				// A null goods_id ends the click without starting an activity.
				if(goods_id == null){
					return;
				}
				Intent intent_one = new Intent(mContext,GoodsDetailActivity.class);
				intent_one.putExtra("goods_id", goods_id);
				mContext.startActivity(intent_one);
			}
		});
		return convertView;
	}

	/**
	 * Caches the cell's child views as the row tag, so recycled cells skip the findViewById
	 * lookups.
	 */
	static class ViewHolder{
		ImageView img;
		TextView tv_name;
		TextView tv_brief;
		TextView tv_price;
		RelativeLayout relative_hot;
	}
}
