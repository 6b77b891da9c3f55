/*
 * Binds order items on an after-sales screen. The return records passed in are reduced in the
 * constructor to their goods_slave_id values. convert calls isContain with each item's
 * goods_slave_id and shows either a grey returns label that does nothing, or a yellow after-sales
 * button that opens ShouHouGuanLiActivity with the item.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.ShouHouGuanLiActivity;
import com.gartania.toucw.bean.GoodsOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class SHGLListAdapter extends CommonAdapter<GoodsOrderInfo.ShopInfo> {
    /**
     * The goods_slave_id of each return record, fixed when the adapter is built.
     */
    private ArrayList<String> order_ids;
    private ArrayList<GoodsOrderInfo.ReturnShopInfo> rtinfos;
    /**
     * rtinfos must be non-null and is assigned before getOrderIds runs, because getOrderIds reads
     * it.
     */
    public SHGLListAdapter(Context context, List<GoodsOrderInfo.ShopInfo> mDatas,int itemLayoutId,ArrayList<GoodsOrderInfo.ReturnShopInfo> rtinfos ) {
        super(context, mDatas, itemLayoutId);
        this.rtinfos = rtinfos;
        order_ids = getOrderIds();
    }
    /**
     * One goods_slave_id per return record, in order, with duplicates kept; an empty rtinfos gives
     * an empty list.
     */
    public ArrayList<String> getOrderIds(){
        ArrayList<String> ids = new ArrayList<>();
        for(int i = 0;i < rtinfos.size();i ++){
            GoodsOrderInfo.ReturnShopInfo rtinfo = rtinfos.get(i);
            String order_id = rtinfo.getGoods_slave_id();
            ids.add(order_id);
        }
        return ids;
    }
    /**
     * Linear search with equals on oid, so oid must be non-null; an empty order_ids always gives
     * false.
     */
    public boolean isContain(String oid) {
        boolean flag = false;
        for (int i = 0;i < order_ids.size();i ++){
            String order_id0 = order_ids.get(i);
            if(oid.equals(order_id0)){
                flag = true;
                break;
            }
        }
        return flag;
    }
    @Override
    public void convert(ViewHolder holder, final GoodsOrderInfo.ShopInfo item) {
        final TextView tv_guanli = (TextView) holder.getView(R.id.tv_shouhouguanli);
        String img = item.getImg();
        String number = item.getNum();
        String price = item.getGoods_price();
        final String goods_slave_id = item.getGoods_slave_id();
        String name = item.getGoods_slave_name();
        holder.setText(R.id.tv_goods_name_order_detail2, name);
        holder.setText(R.id.tv_goods_number_order_detail2,"数量(" + number + ")");
        holder.setText(R.id.tv_goods_price_order_detail2,"¥" + price);
        /**
         * 退换货的显示
         */
        if (isContain(goods_slave_id)) {
            tv_guanli.setText("退换货");
            tv_guanli.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_guanli.setTextColor(mContext.getResources().getColor(R.color.font_grey));
            // A reused row may still hold the after-sales listener from an earlier item, so it is
            // cleared here.
            tv_guanli.setOnClickListener(null);
            tv_guanli.setClickable(true);
            tv_guanli.setFocusable(true);
        } else {
            tv_guanli.setClickable(true);
            tv_guanli.setFocusable(true);
            tv_guanli.setText("售后管理");
            // This branch uses a drawable background and the other a plain color, so each branch
            // sets its own to override what a reused row had.
            tv_guanli.setBackgroundResource(R.drawable.shape_retanc_little_yellow);
            tv_guanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,ShouHouGuanLiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopinfo",item);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }
        holder.setImageByUrl(R.id.image_goods_dingdan2, "http://img.shop.example/" + img, R.mipmap.failure_one);//图片


    }




}
