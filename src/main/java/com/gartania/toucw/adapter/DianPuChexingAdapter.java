/*
 * Binds a dealer's car models into a grouped list. An item with a non-empty series_param_name
 * starts a group and shows it as a header, while other items show a divider view instead. Each row
 * shows the style name, the reference price and the guide price. Tapping a row opens
 * DianpuCheLiangDetailActivity with the car id, the series id given to the constructor, and the
 * static user_address_id from DianPuChexingActivity.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.DianPuChexingActivity;
import com.gartania.toucw.activity.DianpuCheLiangDetailActivity;
import com.gartania.toucw.bean.DianpuCheliangInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class DianPuChexingAdapter extends CommonAdapter<DianpuCheliangInfo> {
	/**
	 * Series id shared by every row and passed through to the detail screen unchanged.
	 */
	private String series_id;

	public DianPuChexingAdapter(Context context,
			List<DianpuCheliangInfo> mDatas, int itemLayoutId, String series_id) {
		super(context, mDatas, itemLayoutId);
		this.series_id = series_id;
	}

	@Override
	public void convert(ViewHolder holder,
			final DianpuCheliangInfo item) {

		String title = item.getSeries_param_name();// 组的标题
		String name = item.getStyle_name();// item的名字
		String guidePrice = item.getGuidePrice();// 指导价
		String cankao = item.getMin_price();// 参考价

		View view = holder.getView(R.id.view_dp_bj_view);
		TextView tv_title = holder.getView(R.id.tv_dp_bj_header);
		// Header and divider are both toggled on every bind, so a recycled row never shows both or
		// keeps a stale title.
		if (!StringUtils.isEmpty(title)) {
			view.setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		} else {
			view.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		}
		holder.setText(R.id.tv_dp_bj_item_name, name);
		// Each price is shown with the 万 suffix and is cleared when absent.
		if (!StringUtils.isEmpty(cankao)) {
			holder.setText(R.id.tv_dp_bj_item_price_cankao_mn,
					StringUtils.saveTwoPoints(cankao, 10000) + "万");
		} else {
			holder.setText(R.id.tv_dp_bj_item_price_cankao_mn, "");
		}
		if (!StringUtils.isEmpty(guidePrice)) {
			String str = "指导价 "
					+ StringUtils.saveTwoPoints(guidePrice, 10000) + "万";
			holder.setText(R.id.tv_dp_bj_item_zhidaojia, str);
		} else {
			holder.setText(R.id.tv_dp_bj_item_zhidaojia, "");
		}

		RelativeLayout rel = holder.getView(R.id.rel_chexing_item5);
		rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						DianpuCheLiangDetailActivity.class);
				// Read when the row is clicked rather than when it is bound, so the value held by
				// DianPuChexingActivity at that moment is sent.
				intent.putExtra("user_address_id",
						DianPuChexingActivity.user_address_id);
				intent.putExtra("car_id", item
						.getCar_id());
				intent.putExtra("series_id",
						series_id);
				mContext.startActivity(intent);
			}
		});
	}
}
