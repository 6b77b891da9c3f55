/*
 * Feeds a drawer list of car series where each DataContentInfo is either a header (type "1") or a
 * series entry (type "0"). getItemViewType drives both the layout choice in getView and
 * clickability in isEnabled, so headers cannot be selected while series rows can. Series rows show
 * a large image loaded through ImageTools together with the series name.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CarNewsSeriesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DataContentInfo> list;
    private BitmapUtils bitmapUtils;

    public CarNewsSeriesAdapter(Context context, List<DataContentInfo> list) {
        this.context = context;
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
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
        // Type "1" maps to 1 and "0" maps to 0, while anything else gives -1; a null type throws
        // NullPointerException here.
        return list.get(position).getType().equals("1")?1 : list.get(position).getType().equals("0") ? 0 : -1;
    }

    @Override
    public int getViewTypeCount() {
        // With two layouts, ListView keeps separate recycle pools, so a header view is never
        // handed to a series row.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers return false, which makes them non-selectable; a -1 type counts as enabled.
        return getItemViewType(position) != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ViewHolder viewHolder;
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.drawer_top, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView_drawer_top);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.textView_car_drawer_top);
                    viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_price_drawer_top);
                    viewHolder.l = (LinearLayout) convertView.findViewById(R.id.l);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The image URL is the fixed host plus the item's big_img path, with failure_one
                // as the fallback image.
                String url = "http://img.autoportal.example//" + list.get(position).getBig_img();
                ImageTools.loadPic(url, viewHolder.iv, R.mipmap.failure_one);
                viewHolder.tv_title.setText(list.get(position).getSeries_name());
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.drawer_top_header, parent, false);
                    // Set once at inflation; a clickable header consumes taps, so they do not
                    // reach the list's item click handling.
                    convertView.setClickable(true);
                }
                // Header rows keep no ViewHolder, so the title view is looked up on every bind.
                TextView textView = (TextView) convertView.findViewById(R.id.textView_header);
                String itemValue = list.get(position).getTitle();
                textView.setText(itemValue);
                textView.setClickable(false);
                break;
            // Any other type leaves convertView as passed in, which is null when nothing was
            // recycled.
            default:
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_price;
        LinearLayout l;
    }
}
