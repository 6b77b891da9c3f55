/*
 * Shows insurance company names as square grid cells and highlights the one whose insurance id
 * equals the flag passed to the constructor. Each cell is sized from the screen width taken from
 * the hosting BaoXianGongSisActivity, so the Context must be that activity. A per-view holder
 * keeps the cell's original background, so a recycled cell can be restored when it is no longer
 * the selected one.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.BaoXianGongSisActivity;
import com.gartania.toucw.bean.BaoXianPriceInfo;

import java.util.ArrayList;

public class BaoXianNamesAdapter extends BaseAdapter {

    private ArrayList<BaoXianPriceInfo> lists;
    private Context context;
    /**
     * Holds an insurance id, not a boolean; it is compared with each item's insurance_id to pick
     * the highlighted cell.
     */
    private String  flag;

    public BaoXianNamesAdapter(Context context, ArrayList<BaoXianPriceInfo> lists,String flag) {
        this.context = context;
        this.lists = lists;
        this.flag = flag;
        // Resets the flag on every item of the caller's list, so the shared objects are changed as
        // well.
        initFlag(lists);
    }

    public void initFlag(ArrayList<BaoXianPriceInfo> lists) {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setFlag(false);
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        DisplayMetrics metric = new DisplayMetrics();
         /* 从metric中取得宽 */
        ((BaoXianGongSisActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_text, null);
            // Makes each cell square at a quarter of the screen width minus 3 pixels. On a
            // 1080-pixel screen that is 267 by 267.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width / 4 - 3, width / 4 - 3));
            holder.tv = (TextView) convertView.findViewById(R.id.tv_tab);
            holder.defaultBg = holder.tv.getBackground();
            holder.linear_item_baoxian = (LinearLayout)convertView.findViewById(R.id.linear_item_baoxian);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaoXianPriceInfo info = lists.get(position);
        String insurance_name = info.getInsurance_name();
        String offer_id = info.getOff_id();
        String insurance_id = info.getInsurance_id();

        // insurance_id must be non-null. A matching item gets the red-check background; others get the cell's original one.
        if (insurance_id.equals(flag)) {
            holder.tv.setBackgroundResource(R.mipmap.image_red_dui);
        } else {
            holder.tv.setBackgroundDrawable(holder.defaultBg);
        }

        holder.tv.setText(insurance_name);
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        Drawable defaultBg;
        LinearLayout linear_item_baoxian;
    }
}
