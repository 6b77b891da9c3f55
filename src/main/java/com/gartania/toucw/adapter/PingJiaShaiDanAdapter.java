/*
 * Binds a list of order items to rows that are either a regular product or a gift, chosen per row
 * from the item's is_giveaway flag, each kind with its own layout and holder class. getView
 * inflates or reuses the row view, then passes the holder to hodler1_method or holder2_methos.
 * Those methods fill text and images and decide from comment_status and img_path whether the
 * review button shows. They also wire clicks that open FaBiaoPingLunActivity with the item, or
 * GoodsDetailActivity with its goods_slave_id. The return records given to the constructor are
 * reduced once to a list of goods_slave_id values, which isContain searches.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.FaBiaoPingLunActivity;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 评价晒单的列表适配器
 */
public class PingJiaShaiDanAdapter extends BaseAdapter {
    /**
     * Supplied by the caller and used only for gift-row images; regular rows load their pictures
     * through ImageTools instead.
     */
    private BitmapUtils bitmapUtils;
    private Context context;
    /**
     * Row data behind every position; both binding methods also read element 0 of it, so each
     * row's oid comes from the first item.
     */
    private ArrayList<GoodsOrderInfo.ShopInfo> lists;
    private LayoutInflater inflater;
    /**
     * Return records; they must be non-null because the constructor walks them through
     * getOrderIds.
     */
    private ArrayList<GoodsOrderInfo.ReturnShopInfo> mReturns;
    /**
     * The goods_slave_id of each return record, computed once in the constructor, so later changes
     * to mReturns are not reflected here.
     */
    private ArrayList<String> order_ids;
    /**
     * Builds a new list holding one goods_slave_id per return record, in the same order, keeping
     * duplicates and nulls as they come; an empty mReturns gives an empty list.
     */
    public ArrayList<String> getOrderIds(){
        ArrayList<String> ids = new ArrayList<>();
        for(int i = 0;i < mReturns.size();i ++){
            GoodsOrderInfo.ReturnShopInfo rtinfo = mReturns.get(i);
            String order_id = rtinfo.getGoods_slave_id();
            ids.add(order_id);
        }
        return ids;
    }
    /**
     * Linear search of order_ids using equals on oid, so oid must be non-null; with order_ids [a,
     * b], isContain("b") is true after two comparisons, and an empty list always gives false.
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
    /**
     * Stores the given lists by reference and computes order_ids last, because getOrderIds needs
     * mReturns to be assigned first.
     */
    public PingJiaShaiDanAdapter(Context context,ArrayList<GoodsOrderInfo.ShopInfo> lists,ArrayList<GoodsOrderInfo.ReturnShopInfo> returns,BitmapUtils bitmapUtils){
        this.context = context;
        this.lists = lists;
        this.mReturns = returns;
        this.bitmapUtils = bitmapUtils;
        inflater = LayoutInflater.from(this.context);
        order_ids = getOrderIds();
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
    /**
     * Maps an is_giveaway of "0" to 0 and "1" to 1; any other value falls back to 0, and a null
     * flag throws. The result must stay below getViewTypeCount for ListView recycling to work.
     */
    @Override
    public int getItemViewType(int position) {
        //判断当前条目  0代表普通商品 1表示赠品
        int type = 0;
        if(lists.get(position).getIs_giveaway().equals("0")) {
            type = 0;
        }
        else if(lists.get(position).getIs_giveaway().equals("1")) {
            type = 1;
        }
        return type;
    }
    /**
     * Two row kinds, matching the two layouts and holder classes created in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches type gets set on a call; the other stays null and is never
        // used.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        // A new view is inflated against parent for its layout params without being attached, and
        // its holder is stored as the tag so that a reused view skips the findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder1 = new ViewHolder1();
                    convertView = inflater.inflate(R.layout.item_shouhouguanli,parent,false);
                    holder1.img = (ImageView) convertView.findViewById(R.id.image_goods_dingdan2);
                    holder1.tv_title = (TextView) convertView.findViewById(R.id.tv_goods_name_order_detail2);
                    holder1.tv_number = (TextView) convertView.findViewById(R.id.tv_goods_number_order_detail2);
                    holder1.tv_price = (TextView) convertView.findViewById(R.id.tv_goods_price_order_detail2);
                    holder1.tv_pingjia = (TextView) convertView.findViewById(R.id.tv_shouhouguanli);
                    holder1.linear = (LinearLayout) convertView.findViewById(R.id.linear_buju_goods2);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.item_pingjiashaidan_2,parent,false);
                    holder2.img_left = (ImageView) convertView.findViewById(R.id.image_goods_dingdan3);
                    holder2.tv_title = (TextView) convertView.findViewById(R.id.tv_shaidan_title);
                    holder2.tv_number = (TextView) convertView.findViewById(R.id.tv_shaidan_number);
                    holder2.tv_comment = (TextView) convertView.findViewById(R.id.tv_shaidan_pingjia2);
                    holder2.tv_zengpin = (TextView) convertView.findViewById(R.id.tv_shaidan_zengpin);
                    holder2.relative = (RelativeLayout) convertView.findViewById(R.id.relative_pingjia);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // ListView hands back only views of the same view type, so the tag on convertView is
            // the holder class that matches type.
            switch (type) {
                case 0:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, for new and reused views alike, so every value a row shows
        // has to be set again here.
        switch (type){
            case 0:
                hodler1_method(position,holder1);
                break;
            case 1:
                holder2_methos(position,holder2);
                break;
        }
        return convertView;
    }
    /**
    * 方法功能:处理赠品的方法
    * 参数：@param position
    * 参数：@param holder2
    * 返回值：void
    */
    public void holder2_methos(int position,ViewHolder2 holder2) {
        // Each row copies the oid of element 0 onto its own item, so the item sent to the review
        // screen carries that order id.
        final String oid1 = lists.get(0).getOid();
        final GoodsOrderInfo.ShopInfo info = lists.get(position);
        info.setOid(oid1);
        final String goods_slave_id = info.getGoods_slave_id();
        String number = info.getNum();
        String comment_status = info.getComment_status();
        final String img_path = info.getImg_path();
        String img = info.getImg();
        // The image URL is the fixed image host prefix followed by the item's img, shown with the
        // application-wide display config.
        bitmapUtils.display(holder2.img_left, "http://img.shop.example/" + img, MyApplication.getMyApplication().getBitmapDisplayConfig());
        holder2.tv_zengpin.setText("[赠品]");
        holder2.tv_title.setText(info.getGoods_slave_name());
        holder2.tv_number.setText("x" + number);//商品数量
        if (comment_status.equals("0")) {
            holder2.tv_comment.setVisibility(View.VISIBLE);
            holder2.tv_comment.setText("评价晒单");
        }
        if (comment_status.equals("1")) {
            if (StringUtils.isEmpty(img_path)) {
                holder2.tv_comment.setVisibility(View.VISIBLE);
                holder2.tv_comment.setText("评价晒单");
            } else {
                holder2.tv_comment.setVisibility(View.GONE);
            }
        }
        // The review listener is attached only while the button is visible, and it sends the whole
        // item as a Serializable extra under the key shopInfo.
        if(holder2.tv_comment.getVisibility() == View.VISIBLE) {
            holder2.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FaBiaoPingLunActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopInfo", info);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        //条目点击事件
        holder2.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_slave_id);
                context.startActivity(intent);
            }
        });
    }
    /**
    * 方法功能:处理不是赠品 的方法 
    * 参数：@param position
    * 参数：@param holder
    * 返回值：void
    */
    public void hodler1_method(int position,ViewHolder1 holder) {
        final GoodsOrderInfo.ShopInfo info =lists.get(position);
        final String oid1 = lists.get(0).getOid();
        info.setOid(oid1);
        // The value list is cast without a null check, so each item must carry a value list,
        // though it may be empty.
        ArrayList<GoodsOrderInfo.ShopInfo.ShopValueInfo> values = (ArrayList) info.getValue();
        String total_name = "";
        // Example: name Shirt with attribute values Red and XL gives total_name " Red XL" and the
        // title "Shirt Red XL"; an empty list leaves the bare name.
        for(int i = 0;i < values.size();i ++){
            GoodsOrderInfo.ShopInfo.ShopValueInfo shopvalue = values.get(i);
            total_name += " " + shopvalue.getAttr_value();//属性的名字
        }
        final String goods_slave_id = info.getGoods_slave_id();
        String name = info.getName() + total_name;//商品的名字
        String number = info.getNum();//商品数量
        String price = info.getPrice();//商品价格
        String comment_status = info.getComment_status();
        final String img_path = info.getImg_path();
        String img = info.getImg();
        holder.tv_title.setText(name);//商品名字
        holder.tv_number.setText("数量(" + number + ")");//商品数量
        holder.tv_price.setText("¥" + price);//商品价格
        String url = "http://img.shop.example/" + img;
        /**
         * 加载图片
         */
        ImageTools.loadPic(url,holder.img,R.mipmap.failure_one);
        // Background and text color are set every time the button is shown, because a reused row
        // may have come from any earlier item.
        if (comment_status.equals("0")) {
            holder.tv_pingjia.setBackgroundResource(R.drawable.shape_retanc_little_yellow);
            holder.tv_pingjia.setVisibility(View.VISIBLE);
            holder.tv_pingjia.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_pingjia.setText("评价晒单");
        }
        if (comment_status.equals("1")) {
            if (StringUtils.isEmpty(img_path)) {
                holder.tv_pingjia.setBackgroundResource(R.drawable.shape_retanc_little_yellow);
                holder.tv_pingjia.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_pingjia.setText("评价晒单");
            } else {
                holder.tv_pingjia.setVisibility(View.GONE);
            }
        }
        /**
         * 给评价晒单设置点击事件
         */
        if(holder.tv_pingjia.getVisibility() == View.VISIBLE) {
            holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到发表评论页面
                    Intent intent = new Intent(context, FaBiaoPingLunActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopInfo", info);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        /**
         * 给条目布局设置点击事件
         */
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_slave_id);
                context.startActivity(intent);
            }
        });
    }
    /**
     * 不是赠品的ViewHolder
     */
    static class ViewHolder1{
        ImageView img;//图片
        TextView tv_title;//商品的名字
        TextView tv_number;//商品的数量
        TextView tv_price;//商品的价格
        TextView tv_pingjia;//商品的评价
        LinearLayout linear;//整个条目的布局
    }
    /**
     * 赠品的ViewHoler2
     */
    static class ViewHolder2{
        ImageView img_left;
        TextView tv_title;//商品的名字
        TextView tv_number;//商品的数量
        TextView tv_comment;//评价晒单按钮
        TextView tv_zengpin;//赠品标识
        RelativeLayout relative;//整个条目的布局
    }
}
