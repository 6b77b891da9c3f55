/*
 * Fills the service list rows shown on a shop's detail page from one DianpuFuWuInfo per row. Each
 * row shows the store name, package title, joined service names, price, posting day, a bond badge,
 * a distance in kilometres, a star rating and a picture. The constructor's flag decides for the
 * whole adapter whether the shop label is visible. Tapping a row's linear container opens
 * FuwuDetailsActivity with that service's coordinates and offer id. Pictures go through Universal
 * Image Loader's singleton, with display options built by MyApplication.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.FuwuDetailsActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.DianpuFuWuInfo;
import com.gartania.toucw.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 商家详情里面服务Adapter
 * 
 */
public class DianpuFuwuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DianpuFuWuInfo> lists;
	/** 加载布局 */
	private LayoutInflater inflater;
	/**
	 * When true every row shows tv_dianpu; when false it is made invisible but still takes up its
	 * space.
	 */
	private boolean flag;

	public DianpuFuwuAdapter(Context context, ArrayList<DianpuFuWuInfo> lists,
			boolean flag) {

		this.context = context;
		this.lists = lists;
		this.flag = flag;
		inflater = LayoutInflater.from(context);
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (inflater != null) {
				convertView = inflater.inflate(R.layout.item_service_adapter,
						parent, false);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.txt_title_item_service);
				holder.tv_taocan = (TextView) convertView
						.findViewById(R.id.txt_taocan_item_service);
				holder.tv_xiche = (TextView) convertView
						.findViewById(R.id.txt_xiche_item_service);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.txt_price_item_service);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.txt_time_item_service);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.image_item_service);
				holder.rb = (RatingBar) convertView
						.findViewById(R.id.ratingBar_item_service);
				holder.iv_bao = (ImageView) convertView
						.findViewById(R.id.image_bao_item_service);
				holder.linear = (LinearLayout) convertView
						.findViewById(R.id.linear_dianpu_fuwu_4);
				holder.tv_dianpu = (TextView) convertView
						.findViewById(R.id.tv_xichefuwu_dianpu_4);
				holder.tv_km = (TextView) convertView.findViewById(R.id.txt_km_item_service);

				convertView.setTag(holder);
			}

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (lists != null && lists.size() > 0) {
			
			// Reset to the placeholder on every bind. The loader below replaces it only when a
			// service image path exists, so a row without one never shows another row's picture.
			holder.iv.setImageResource(R.mipmap.img_zanwu);
			final DianpuFuWuInfo info = lists.get(position);
			if (info != null) {
				if (flag == true) {
					holder.tv_dianpu.setVisibility(View.VISIBLE);
				} else {
					holder.tv_dianpu.setVisibility(View.INVISIBLE);
				}
				
				
				String distance = info.getDistance();
		
				if (!StringUtils.isEmpty(distance)) {
					// Distance is read as metres and shown in km with two decimals: "1534" becomes
					// 1.534 and then "1.53km". A value Double.valueOf cannot parse throws
					// NumberFormatException.
					double d_distace = Double.valueOf(distance)/1000;
					DecimalFormat df=new DecimalFormat("######0.00");
					holder.tv_km.setText(df.format(d_distace)+"km");
				} else {
					holder.tv_km.setText("");
				}
				
				
				String store = info.getStore();
				holder.tv_title.setText(store);
				String service_title = info.getService_title();
				holder.tv_taocan.setText(service_title);
				String is_bond = info.getIs_bond();
				if (!StringUtils.isEmpty(is_bond)) {
					
					if ("1".equals(is_bond)) {
						holder.iv_bao.setVisibility(View.VISIBLE);
					
					}else if ("0".equals(is_bond)) {
						holder.iv_bao.setVisibility(View.INVISIBLE);
					}
				}
				String price = info.getPrice();
				if (!StringUtils.isEmpty(price)) {
					holder.tv_price.setText("¥"
							+ price + "元");
				} else {
					holder.tv_price.setText("");
				}
				String add_time = info.getAdd_time();
				if (!StringUtils.isEmpty(add_time)) {
					// Keeps only the text before the first space, so a date-and-time value shows
					// just its date part; a value without a space is shown whole.
					holder.tv_time.setText(add_time.split("\\ ")[0]);
				} else {
					holder.tv_time.setText("");
				}
				
				ArrayList<DianpuFuWuInfo.Name2> names = lists.get(position).getNames();
				String str = "";
				// Names are joined with "、" and no trailing separator, so A, B, C gives "A、B、C". A
				// null or empty list gives an empty label.
				if (names != null && names.size() > 0) {

					for (int i = 0; i < names.size(); i++) {

						if (i != (names.size() - 1)) {
							str += names.get(i).getName() + "、";

						} else {
							str += names.get(i).getName();

						}
					}
				}
				holder.tv_xiche.setText(str);

				if (info.getRanks() != null && info.getRanks().size() > 0) {
					
					// Only the first rank entry is used, and the star value is rank divided by
					// num. For example, rank "18" over num "4" gives 4.5.
					String rank1 = info.getRanks().get(0).getRank();
					String num1 = info.getRanks().get(0).getNum();
					
					// A missing or zero count shows the full 5 stars, which also keeps the
					// division from using zero. An absent rank list shows 0 stars.
					if (StringUtils.isEmpty(num1) || num1.equals("0")) {
						holder.rb.setRating(5);
						
					} else {
						
						holder.rb.setRating(Float.valueOf(rank1)/Float.valueOf(num1));
					}
				} else {
					holder.rb.setRating(0);
				}
				
				
				
				String img = info.getService_image();
				if (!StringUtils.isEmpty(img)) {
					

		    		com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader.getInstance();
					// FadeInBitmapDisplayer(2000) fades the bitmap in over 2000 ms. failure2 is
					// handed to MyApplication's option builder along with it.
					imageLoader.displayImage(img, holder.iv, MyApplication.getDisplayImageOptions(R.mipmap.failure2, new FadeInBitmapDisplayer(2000)));
					
				}
			
				// The listener captures this bind's info, so the ids sent are those of the item
				// most recently bound to the view.
				holder.linear.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent_details = new Intent(context,
								FuwuDetailsActivity.class);
						intent_details.putExtra("lat", info.getLatitude());
						intent_details.putExtra("lon", info.getLongitude());
						intent_details.putExtra("service_offer_id", info.getService_offer_id());
						context.startActivity(intent_details);
					}
				});
			}
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_title, tv_taocan, tv_xiche, tv_price, tv_dianpu,
				tv_km;
		private TextView tv_time;
		private ImageView iv, iv_bao;
		private RatingBar rb;
		private LinearLayout linear;
	}

}
