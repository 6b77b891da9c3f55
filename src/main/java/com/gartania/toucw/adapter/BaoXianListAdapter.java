/*
 * Binds one insurance order into a list row through CommonAdapter's convert callback, which hands
 * in a recycled ViewHolder and the item. It fills in the payable price, the pay and review status,
 * the compulsory-insurance amount, the commercial-insurance amount, the gift service and the order
 * date. Every field arrives as a string and is compared with equals or parsed with Double.valueOf,
 * so the getters used must return non-null values, and the numeric ones must parse. The amounts
 * are wrapped in coloured spans so that only the figure after each fixed label is highlighted.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BaoXianOrderInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class BaoXianListAdapter extends CommonAdapter<BaoXianOrderInfo> {

    public BaoXianListAdapter(Context context, List<BaoXianOrderInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);

    }

    @Override
    public void convert(final ViewHolder holder, BaoXianOrderInfo item) {
        TextView tv_order_status = holder.getView(R.id.tv_baoxian_status);// 订单状态
        TextView tv_jiaoqian_price = holder.getView(R.id.tv_jiaoqian_price);// 交强险
        TextView tv_shangye_price = holder.getView(R.id.tv_shangye_price);//商业险
        TextView tv_service = holder.getView(R.id.tv_zengsong_fuwu);// 赠送服务
        TextView tv_price = holder.getView(R.id.tv_yingfu_price);// 价格
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);//支付状态
        TextView tv_order_number = holder.getView(R.id.tv_baoxian_order_number);
        TextView tv_order_time = holder.getView(R.id.tv_baoxian_order_time);

        // The adjusted price wins unless it is exactly the string "0"; only then is the original
        // insurance price shown.
        if (item.getUpdate_price().equals("0")){
            tv_price.setText("¥"+ StringUtils.saveTwoPoints(item.getInsurance_price(), 1));
        }else {
            tv_price.setText("¥"+ StringUtils.saveTwoPoints(item.getUpdate_price(), 1));
        }

        holder.setText(R.id.tv_baoxian_name, item.getInsurance_name());
        tv_order_number.setText("订单号："+item.getOrder_sn());
        // Unpaid orders take their status text from the examine code. Pay values other than "0"
        // and "1", and examine codes outside "0" to "3", leave the views holding whatever text
        // they already had.
        if (item.getIs_pay().equals("0")) {
            tv_pay_status.setText("未支付");
            String examine = item.getExamine();
            if (examine.equals("0")) {
                tv_order_status.setText("审核未通过 ");
            } else if (examine.equals("1")) {
                tv_order_status.setText("审核成功前往支付 ");
            } else if (examine.equals("2")) {
                tv_order_status.setText("审核未通过 ");
            } else if (examine.equals("3")) {
                tv_order_status.setText("正在审核中 ");
            }
        } else if (item.getIs_pay().equals("1")) {
            tv_pay_status.setText("已支付");
            tv_order_status.setText("购买成功 ");
        }

        String string_one = "交强险 ";
        String string_two = "商业保险 ";
        String string_third = "赠送服务 ";

        // back_price is what remains of the insurance price after the formatted compulsory part.
        // For example, a price of 3000 and a jiaoqian of 950.00 give "2050.0".
        String jiaoqian  = StringUtils.saveTwoPoints(item.getInsurance_cat_price(), 1);
        String back_price = String.valueOf(Double.valueOf(item.getInsurance_price()) - Double.valueOf(jiaoqian));
        String business = item.getBack_money();//商业险金额
        String back_zs = ""; //赠送服务内容
        String back = "";
        // A non-"0" back_money is shown as the commercial amount. Otherwise the remainder is used
        // when it is positive, and "0.00元" when it is not.
        if (!business.equals("0")){
            back = item.getBack_money() + "元";
        }else{
            if (Double.valueOf(back_price) > 0){
                back = StringUtils.saveTwoPoints(String.valueOf(Double.valueOf(item.getInsurance_price()) - Double.valueOf(jiaoqian)),1) + "元";
            }else{
                back = "0.00元";
            }
        }
        /* 交强险金额*/
        SpannableStringBuilder one = new SpannableStringBuilder(string_one+jiaoqian+"元");
        // The span starts just after the label and adds one to reach past the unit character. With
        // the 4-character label and jiaoqian "950.00", it covers 4 to 11, which is the whole
        // 11-character string.
        one.setSpan(new ForegroundColorSpan(Color.parseColor("#ee8100")), string_one.length(), string_one.length() + jiaoqian.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_jiaoqian_price.setText(one);
        /* 商业保险*/
        SpannableStringBuilder two = new SpannableStringBuilder(string_two+back);
        // back already ends with its unit, so label length plus back length runs to the end of the
        // text.
        two.setSpan(new ForegroundColorSpan(Color.parseColor("#ee8100")), string_two.length(), string_two.length() + back.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_shangye_price.setText(two);

        // Only insurance types "1" (coupon count) and "2" (voucher amount from back_money) fill
        // the gift-service line; any other type leaves it unchanged.
        if (item.getInsurance_type().equals("1")) {
            //优惠券
            back_zs = "优惠券"+item.getCoupon_number()+"张";
            SpannableStringBuilder span = new SpannableStringBuilder(string_third + back_zs);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#126FA6")), string_third.length(), string_third.length()+back_zs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_service.setText(span);
        } else if (item.getInsurance_type().equals("2")) {
            //代金币
            if (item.getBack_money().equals("0"))
                back_zs = "代金币" + 0 + "元";
            else
                back_zs = "代金币" + item.getBack_money() + "元";
            SpannableStringBuilder span = new SpannableStringBuilder(string_third + back_zs);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#126FA6")), string_third.length(),string_third.length()+back_zs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_service.setText(span);
        }
        String time = item.getAdd_time();
        // Keeps the text before the first space, the date part of a "date time" value; a value
        // with no space is shown whole.
        tv_order_time.setText(time.split(" ")[0]);
    }
}
