/*
 * Binds each BaojiaInfo to one row of the shop's quote list through CommonAdapter's convert hook.
 * It fills in the series name, thumbnail, price range, displacement, body type and gearbox, and
 * opens DianPuChexingActivity for that series when the row is tapped. Each optional label is
 * blanked before it is conditionally set. An item lacking a value therefore shows an empty label
 * instead of text left from an earlier bind of the same views.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.DianPuChexingActivity;
import com.gartania.toucw.bean.BaojiaInfo;
import com.gartania.toucw.fragment.DianpuBaojiaFragment;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class DianpuBaojiaAdapter extends CommonAdapter<BaojiaInfo> {

	public DianpuBaojiaAdapter(Context context, List<BaojiaInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, final BaojiaInfo item) {

		String name = item.getSeries_name();
		/** 展示名称 */
		holder.setText(R.id.tv_item_dianpu_name, name);

		/** 显示图片 */
		String big_img = item.getBig_img2();
		ImageView imgview = (ImageView) holder.getView(R.id.img_item_dianpu_baojia);
		// The placeholder goes in first, so a null big_img leaves it showing. Otherwise ImageTools
		// loads the small-image URL that API builds from the path, with failure_two as the error
		// picture.
		imgview.setImageResource(R.mipmap.img_zanwu);
		if (big_img != null) {
			ImageTools.loadPic(API.getSmallImageUrl(big_img), imgview,
					R.mipmap.failure_two);
		}

		/** 展示保价 */
		String min_price = item.getMin_price();
		String max_price = item.getMax_price();
		holder.setText(R.id.tv_item_dianpu_pricerange, "");
		// The range appears only when both ends are non-empty. Each end passes through
		// saveTwoPoints with 10000, and the pair is joined with "-" and suffixed 万; with either
		// end missing the label stays blank from the line above.
		if (!StringUtils.isEmpty(min_price) && !StringUtils.isEmpty(max_price)) {
			String str = StringUtils.saveTwoPoints(min_price, 10000) + "-"
					+ StringUtils.saveTwoPoints(max_price, 10000) + "万";
			holder.setText(R.id.tv_item_dianpu_pricerange, str);
		}

		/** 展示排量 */
		String pailiang = item.getPailiang();
		holder.setText(R.id.tv_item_dianpu_pailiang, "");
		if (!StringUtils.isEmpty(pailiang)) {
			holder.setText(R.id.tv_item_dianpu_pailiang, "排量：" + pailiang);
		}

		/** 展示车型 */
		String chexing = item.getChezuo();
		holder.setText(R.id.tv_item_dianpu_chexing, "");
		if (!StringUtils.isEmpty(chexing)) {
			holder.setText(R.id.tv_item_dianpu_chexing, "车型：" + chexing);
		}

		/** 展示变速箱 */
		String dangwei = item.getDangwei();
		holder.setText(R.id.tv_item_dianpu_biansuxiang, "");
		if (!StringUtils.isEmpty(dangwei)) {
			holder.setText(R.id.tv_item_dianpu_biansuxiang, "变速箱：" + dangwei);
		}
		RelativeLayout rel = (RelativeLayout) holder.getView(R.id.rel_dianpu_baojiao8);
		rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DianPuChexingActivity.class);
				// The address id is read from DianpuBaojiaFragment's static field at tap time, not
				// when the row was bound, so it is whatever the fragment holds at that moment.
				intent.putExtra("user_address_id", DianpuBaojiaFragment.user_address_id);
				intent.putExtra("series_id", item.getSeries_id());
				mContext.startActivity(intent);
			}
		});
	}
}
