/*
 * Binds each FuWuYuYueInfo service booking to an item_my_yuyue row, showing store, service title,
 * address, business hours, price and a contact number. getView inflates a row only when no
 * recycled view is passed in and caches its TextViews in a ViewHolder stored as the view's tag.
 * Every call then rewrites all texts, colors and the click listener, so a recycled row keeps
 * nothing from the booking it showed before. Tapping the phone text opens the dialer with whatever
 * number that row currently shows.
 */
package com.gartania.toucw.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.FuWuYuYueInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

class MyYuyueFuwuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Supplied by the caller and read by index on every call; getCount reports its size, so the
     * list must not be null.
     */
    private List<FuWuYuYueInfo> list;

    public MyYuyueFuwuAdapter(Context context, List<FuWuYuYueInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, since the bookings carry no separate numeric key
        // here.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        final ViewHolder vh;
        if (view == null){
            vh = new ViewHolder();
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_my_yuyue , null);
            vh.tv_car  = (TextView) view.findViewById(R.id.textView_car_item_yuyue);
            vh.tv_dianpu  = (TextView) view.findViewById(R.id.textView_dian_item_yuyue);
            vh.tv_quyu  = (TextView) view.findViewById(R.id.textView_quyu_item_yuyue);
            vh.tv_dizhi  = (TextView) view.findViewById(R.id.textView_dizhi_item_yuyue);
            vh.tv_time = (TextView) view.findViewById(R.id.textView_time_item_yuyue);
            vh.tv_price = (TextView) view.findViewById(R.id.textView_price_item_yuyue);
            vh.tv_phone = (TextView) view.findViewById(R.id.textView_phone_item_yuyue);
            vh.tv_stop = (TextView) view.findViewById(R.id.textView_stop_item_yuyue);
            vh.tv_activity_type = (TextView) view.findViewById(R.id.tv_activity_type_yvyue);
            vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
            // Storing the holder as the tag lets a recycled view skip the findViewById lookups in
            // the else branch.
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }
        // Colors and tv_stop visibility are reset on every bind, not only at inflation, so they
        // hold for recycled rows too.
        vh.tv_car.setTextColor(Color.BLACK);
        vh.tv_dianpu.setTextColor(Color.BLACK);
        vh.tv_quyu.setTextColor(Color.GRAY);
        vh.tv_dizhi.setTextColor(Color.GRAY);
        vh.tv_time.setTextColor(Color.GRAY);
        vh.tv_price.setTextColor(Color.parseColor("#EE8100"));
        vh.tv_phone.setTextColor(Color.GRAY);
        vh.tv_stop.setVisibility(View.GONE);
        vh.tv_activity_type.setText("价格");
        // The title line joins the store and the service level with two spaces, while the next
        // line repeats the store alone.
        vh.tv_car.setText(list.get(i).getStore()+"  "+list.get(i).getService_level());
        vh.tv_dianpu.setText(list.get(i).getStore());
        vh.tv_quyu.setText(list.get(i).getService_title());
        // Province, city, area and place are joined with no separator, so they read as one
        // continuous address string.
        String place = list.get(i).getProvince_name()+list.get(i).getCity_name()+list.get(i).getArea_name()+list.get(i).getPlace();
        vh.tv_dizhi.setText(place);
        vh.tv_date.setText("营业时间：");
        vh.tv_time.setText(list.get(i).getService_start_date()+"~"+list.get(i).getService_end_date());
        vh.tv_price.setText(list.get(i).getPrice()+"元");
        String mobile_phone = list.get(i).getMobile_phone();
        String tel = list.get(i).getTel();
        // Landline takes priority over mobile: with both set the tel value is shown, with neither
        // the text is cleared so a recycled row shows no stale number.
        if (!StringUtils.isEmpty(tel)){
            vh.tv_phone.setText(tel);
        }else if (!StringUtils.isEmpty(mobile_phone)){
            vh.tv_phone.setText(mobile_phone);
        }else {
            vh.tv_phone.setText("");
        }



        // A new listener replaces the old one on each bind, so the closure always refers to this
        // row's holder.
        vh.tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from the view at click time rather than captured from the
                // booking, so it matches what is displayed, and may be empty.
                String dianhua = vh.tv_phone.getText().toString().trim();
                Uri tel = Uri.parse("tel:"+dianhua);
                Intent returnIt = new Intent(Intent.ACTION_DIAL,tel);
                context.startActivity(returnIt);
            }
        });

        return view;
    }

    class ViewHolder {
        private TextView tv_car,tv_dianpu,tv_quyu,tv_dizhi,tv_time,tv_price,tv_phone,tv_stop,tv_activity_type,tv_date;
    }
}
