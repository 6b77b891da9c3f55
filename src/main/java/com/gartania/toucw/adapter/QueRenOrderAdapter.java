/*
 * Binds each cart entry on the order confirmation screen: the name with its date appended, the
 * price, the count and a small image, plus a nested list of the entry's gift items. Tapping a gift
 * opens GoodsDetailActivity with that gift's zp_goods_id. Tapping the product block opens it with
 * the entry's goods_id.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.GouWuCheDataInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.List;

public class QueRenOrderAdapter extends CommonAdapter<GouWuCheDataInfo> {
    public QueRenOrderAdapter(Context context, List<GouWuCheDataInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder holder, final GouWuCheDataInfo item) {
        /**
         * 信息的显示
         */
        ListViewForScrollView lv_giveaway = (ListViewForScrollView) holder.getView(R.id.lv_queReng_giveaway);

        holder.setText(R.id.text_goods_name_dingdan_QueRen, item.getGoods_name() + item.getDate());
        holder.setText(R.id.text_goods_price_dinadan_QueRen, "¥" + item.getGoods_price());
        holder.setText(R.id.tv_goods_num_dinadan_QueRen,"x" +item.getCart_number());
        holder.setImageByUrl(R.id.image_goods_dingdan_QueRen, API.getSmallImageUrl(item.getGoods_img()),R.mipmap.failure_one);


        /**
         * 显示礼品信息
         */
        lv_giveaway.setAdapter(new GiveAwayAdapter(mContext,item.getZps()));
        lv_giveaway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int tag, long id) {
                Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                // tag is used as an index into getZps, the same list handed to GiveAwayAdapter
                // above.
                intent.putExtra("goods_id",item.getZps().get(tag).getZp_goods_id());
                mContext.startActivity(intent);
            }
        });
        /**
         * 商品条目布局的点击事件
         */
        LinearLayout linear_goods = (LinearLayout) holder.getView(R.id.linear_buju_goods);
        linear_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                intent.putExtra("goods_id",item.getGoods_id());
                mContext.startActivity(intent);
            }
        });

    }
}
