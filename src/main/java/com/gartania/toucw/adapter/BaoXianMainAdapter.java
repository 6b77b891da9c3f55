/*
 * Lists insurance offers with their prices and starts a purchase when a row's buy button is
 * tapped. The type given to the constructor decides two things: which host activity the Context is
 * cast to when reading the car price, and the purchase_way value passed on. A tap on an offer with
 * no price only shows a prompt. A priced offer opens either a phone-entry screen or the detail
 * screen, depending on the stored login flag, and both screens get the same bundle of offer data.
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
import com.gartania.toucw.activity.BaoXianDetailActivity;
import com.gartania.toucw.activity.BaoXianMainAcitvity;
import com.gartania.toucw.activity.BaoXianMianFeiActivity;
import com.gartania.toucw.activity.BaoXianPhoneActivity;
import com.gartania.toucw.bean.BaoXianPriceInfo;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 保险Adapter
 */
public class BaoXianMainAdapter extends CommonAdapter<BaoXianPriceInfo> {

    /**
     * "1" means the adapter lives in BaoXianMainAcitvity; any other value means
     * BaoXianMianFeiActivity. mContext must really be that activity, or the cast in the click
     * handler throws ClassCastException.
     */
    private String type;

    public BaoXianMainAdapter(Context context, List<BaoXianPriceInfo> mDatas, int itemLayoutId,String type) {
        super(context, mDatas, itemLayoutId);
        this.type = type;
    }

    @Override
    public void convert(final ViewHolder holder, final BaoXianPriceInfo item) {
        if (item != null){
            holder.setText(R.id.tv_baoxian_name ,item.getInsurance_name());
            TextView tv_baoxian_price = holder.getView(R.id.tv_baoxian_price);
            // An empty bx_price clears the text, so a recycled row never shows an older price.
            if (!StringUtils.isEmpty(item.getBx_price())){
                tv_baoxian_price.setText(item.getBx_price()+"元");
            }else {
                tv_baoxian_price.setText("");
            }

            TextView tv_GouMai = holder.getView(R.id.tv_baoxian_GouMai);
            // A new listener is set on every bind and captures this row's item, so a recycled
            // button always acts on the row it currently shows.
            tv_GouMai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(item.getBx_price())){
                        // "isLogin" defaults to "0" when it has never been stored, which sends the
                        // user to BaoXianPhoneActivity; any other value goes straight to
                        // BaoXianDetailActivity.
                        if (SharedPreferencesUtil.getStringData(mContext, "isLogin", "0").equals("0")){
                            Intent intent = new Intent(mContext,BaoXianPhoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("purchase_way",type);
                            bundle.putString("insurance_offer_id",item.getOff_id());
                            bundle.putString("insurance_id",item.getInsurance_id());
                            bundle.putString("insurance_name",item.getInsurance_name());
                            String price;
                            if (type.equals("1")){
                                // The car price is read from the host activity's input at tap
                                // time, not at bind time, so edits made after the list was built
                                // still reach the next screen.
                                price = ((BaoXianMainAcitvity)mContext).ed_car_price.getText().toString();
                            }else {
                                price = ((BaoXianMianFeiActivity)mContext).ed_car_price.getText().toString();
                            }
                            bundle.putString("car_price",price);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext,BaoXianDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("purchase_way",type);
                            bundle.putString("insurance_offer_id",item.getOff_id());
                            bundle.putString("insurance_id",item.getInsurance_id());
                            bundle.putString("insurance_name",item.getInsurance_name());
                            String price;
                            if (type.equals("1")){
                                price = ((BaoXianMainAcitvity)mContext).ed_car_price.getText().toString();
                            }else {
                                price = ((BaoXianMianFeiActivity)mContext).ed_car_price.getText().toString();
                            }
                            bundle.putString("car_price",price);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }else {
                        showDialog("请输入购置价和登记日期");
                    }
                }
            });

        }
    }
}
