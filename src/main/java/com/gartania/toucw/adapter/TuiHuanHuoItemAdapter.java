/*
 * Binds each goods line of a return or exchange order, showing its name, price and thumbnail plus
 * an action label driven by the return way and status. When a refund-and-return or exchange
 * request reaches status 5, the label becomes a yellow button that opens ShouHouXinXiActivity with
 * the order id; otherwise it is plain text. Tapping the row opens the refund detail screen with
 * the order id and return way. TuiHuanHuoDingDanAdapter creates one instance for each order row.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.ShouHouXinXiActivity;
import com.gartania.toucw.activity.TuiHuoTuiKuanXiangQingActivity;
import com.gartania.toucw.bean.TuiHuanHuoDingDanBean;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;

import java.util.List;

public class TuiHuanHuoItemAdapter extends CommonAdapter<TuiHuanHuoDingDanBean> {

	private Context context;

	public TuiHuanHuoItemAdapter(Context context,
			List<TuiHuanHuoDingDanBean> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
	}
	/**
	 * goods_back_order_id 退换货ID
	 * status=1 已完成
	 * status=2 审核中 status=4 退款中 status=5 审核成功
	 * status=6 买家发货 status=7 卖家发货 status=8 换货中
	 */
	@Override
	public void convert(ViewHolder holder, final TuiHuanHuoDingDanBean item) {

		// A null entry is skipped, which leaves the row's views as they were last bound.
		if(null == item){
			return ;
		}
		
		final String goods_back_order_id = item.getGoods_back_order_id();
		String name = item.getSlave_goods_name();
		String img = item.getGoods_thumb_img();
		String price = item.getGoods_price();
		final String returnway = item.getReturn_way();
		String status = item.getStatus();

		ImageView imgView = (ImageView) holder.getView(R.id.img_left);
		TextView tv_price = (TextView) holder.getView(R.id.tuihuo_tv_price);
		TextView tv_title = (TextView) holder.getView(R.id.tuihuo_tv_name);
		RelativeLayout relative = (RelativeLayout) holder.getView(R.id.relative_2);
		final TextView tv_zhuangtai = (TextView) holder.getView(R.id.tv_bottom_zhuangtai);
		

		// The price is shown as received with a ¥ prefix and no number formatting.
		tv_price.setText("¥" + price);
		tv_title.setText(name);
		// Thumbnails come from API.getSmallImageUrl, with R.mipmap.failure_one passed as the
		// fallback image.
		ImageTools.loadPic(API.getSmallImageUrl(img), imgView,
				R.mipmap.failure_one);
		
		/**
		 * returnway 申请方式（1.退货退款2.换货3.仅退款）
		 * returnway=1 退货退款
		 * returnway=2 换货
		 * returnway=3 仅退款
		 */
		if(returnway.equals("1")){
			// returnway must be non-null because equals is called on it. Example: returnway "1"
			// with status "5" gives the clickable yellow label; returnway "1" with status "2"
			// shows plain 退货退款.
			if(status.equals("5")){
				/**
				 * 如果是审核通过，压根没有退货的时候
				 */
				tv_zhuangtai.setVisibility(View.VISIBLE);
				tv_zhuangtai.setText("等待买家填写物流信息");
				tv_zhuangtai.setTextColor(context.getResources().getColor(R.color.white));
				tv_zhuangtai.setBackgroundColor(context.getResources().getColor(R.color.yellow));
				// This drawable replaces the colour background set on the line before.
				tv_zhuangtai.setBackgroundResource(R.drawable.shape_retanc_little_yellow);
				tv_zhuangtai.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ShouHouXinXiActivity.class);
						intent.putExtra("goods_back_order_id", goods_back_order_id);
						context.startActivity(intent);
					}
				});
			}else{
				tv_zhuangtai.setVisibility(View.VISIBLE);
				tv_zhuangtai.setText("退货退款");
				// The listener is cleared so that this plain label does not keep a click from an
				// earlier status-5 bind of the same view.
				tv_zhuangtai.setOnClickListener(null);
			}
		}else if(returnway.equals("2")){
			if(status.equals("5")){
				/**
				 * 如果是审核通过，压根没有退货的时候
				 */
				tv_zhuangtai.setVisibility(View.VISIBLE);
				tv_zhuangtai.setText("等待买家填写物流信息");
				tv_zhuangtai.setTextColor(context.getResources().getColor(R.color.white));
				tv_zhuangtai.setBackgroundColor(context.getResources().getColor(R.color.yellow));
				tv_zhuangtai.setBackgroundResource(R.drawable.shape_retanc_little_yellow);
				tv_zhuangtai.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ShouHouXinXiActivity.class);
						intent.putExtra("goods_back_order_id", goods_back_order_id);
						context.startActivity(intent);
					}
				});
				
			}else{
				tv_zhuangtai.setVisibility(View.VISIBLE);
				tv_zhuangtai.setText("换货");
				tv_zhuangtai.setOnClickListener(null);
			}
		}else if(returnway.equals("3")){
			// Refund-only requests never get the shipping button, whatever their status. A
			// returnway value outside 1 to 3 matches no branch and leaves the label as it was.
			String returnway_content = "仅退款";
			tv_zhuangtai.setVisibility(View.VISIBLE);
			tv_zhuangtai.setText(returnway_content);
			tv_zhuangtai.setOnClickListener(null);
		}

		
		// The row click is set for every non-null item, whatever state the label is in.
		relative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TuiHuoTuiKuanXiangQingActivity.class);
				intent.putExtra("goods_back_order_id", goods_back_order_id);
				intent.putExtra("returnway", returnway);
				context.startActivity(intent);
			}
		});
	}

}
