/*
 * Lists the car styles within a series, with interleaved section headers, and records the style
 * the user taps. A tap writes the series, car and brand ids and the style name into the map shared
 * by MyApplication. It then calls a static hook on the host activity's class, picked with
 * instanceof. Header rows are typed "1" and disabled, and style rows are typed "0". Only style
 * rows get a click handler, so the selection is recorded only through their text views.
 */
package com.gartania.toucw.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.AddCarActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.MyCarXinXiActivity;
import com.gartania.toucw.activity.ShangJiaFaBuActivity;
import com.gartania.toucw.activity.XinXiXiangQingActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.DataContentChildInfo;

import java.util.List;
import java.util.Map;

public class CarBrandChildAdapter extends BaseAdapter {
    private List<DataContentChildInfo> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The series and brand ids from the constructor are copied into the shared map on every tap,
     * together with the tapped style's own car_id and style_name.
     */
    private String sid;
    private String bid;
    /**
     * The host activity is used only for its type, which selects which static hook runs after a
     * tap.
     */
    private Activity activity;

    public CarBrandChildAdapter(Context context, List<DataContentChildInfo> list, String sid, String bid, Activity activity) {
        this.list = list;
        this.context = context;
        this.sid = sid;
        this.bid = bid;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" marks a header and "0" a style row; together with getViewTypeCount of 2, this
        // keeps recycled views within one layout kind.
        return list.get(position).getType().equals("1") ? 1 : (list.get(position).getType().equals("0") ? 0 : -1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        return viewType != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_choice_car_stayle_name, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.tv_car = (TextView) convertView.findViewById(R.id.tv_car_style_name_fragment);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.tv_car.setText(list.get(position).getStyle_name());
                // The listener is set again on each bind with the current position, replacing the
                // one from the view's previous row.
                setClick(viewHolder.tv_car,position);
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.drawer_top_header, parent, false);
                    convertView.setClickable(true);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.textView_header);
                String itemValue = list.get(position).getTitle();
                textView.setText(itemValue);
                break;
        }
        return convertView;
    }

    private void setClick(TextView tv_car, final int p) {
        tv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is filled before any hook is called, so the values are already stored
                // when the activity is notified.
                Map<String, String> map = MyApplication.getMap();
                map.put("sid", sid);
                map.put("car_id", list.get(p).getCar_id());
                map.put("style_name", list.get(p).getStyle_name());
                map.put("bid", bid);
                if (activity instanceof XinXiXiangQingActivity){
                    XinXiXiangQingActivity activity1 = (XinXiXiangQingActivity) activity;
                    // The hooks are static calls, so the cast activity1 values are not used to
                    // make them. DuiBiActivity is the only host that also gets an instance call to
                    // add().
                    XinXiXiangQingActivity.setD();
                }else if (activity instanceof DuiBiActivity){
                    DuiBiActivity activity1 = (DuiBiActivity) activity;
                    DuiBiActivity.setDuiBi();
                    ((DuiBiActivity) activity).add();
                }else if (activity instanceof ShangJiaFaBuActivity){
                    ShangJiaFaBuActivity activity1 = (ShangJiaFaBuActivity) activity;
                    ShangJiaFaBuActivity.setShangjia();
                }else if (activity instanceof MyCarXinXiActivity){
                    MyCarXinXiActivity activity1 = (MyCarXinXiActivity) activity;
                    MyCarXinXiActivity.setMyCarXinxi();
                }else if (activity instanceof AddCarActivity){
                    AddCarActivity activity1 = (AddCarActivity) activity;
                    // Hosts that match none of these classes still get the map updated, but no
                    // hook runs.
                    AddCarActivity.setAddMyCar();
                }

            }
        });
    }

    private static class ViewHolder {
        TextView tv_car;
    }
}
