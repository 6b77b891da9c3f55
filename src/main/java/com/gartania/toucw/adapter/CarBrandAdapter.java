/*
 * Adapts a flat list that mixes section headers with car-series rows, choosing a layout by each
 * item's type string. Type "0" rows show a thumbnail, the series name and a price range, while
 * type "1" rows are headers that cannot be selected. ListView reuses a view only for rows of the
 * same type, which is why each case builds and fills its own layout. Thumbnails go through
 * ImageTools with a fallback image.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CarBrandAdapter extends BaseAdapter {
    private List<DataContentInfo> list;
    private Context context;

    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils; //图片
    public CarBrandAdapter(Context context, List<DataContentInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps "1" to a header and "0" to a series row. getViewTypeCount returns 2, so the list
        // recycles within these two types.
        return list.get(position).getType().equals("1") ? 1 : (list.get(position).getType().equals("0") ? 0 : -1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Header rows are disabled, so the list ignores taps and selection on them.
        return viewType != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.drawer_top, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView_drawer_top);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.textView_car_drawer_top);
                    viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_price_drawer_top);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Splits the image path on "image". An empty path, or one whose first piece is
                // "/add_" (for example "/add_image/x.jpg"), shows the failure image instead of
                // loading a URL.
                String[] split = list.get(position).getSmart_img().split("image");
                if (list.get(position).getSmart_img().isEmpty() || split[0].equals("/add_")){
                    viewHolder.iv.setImageResource(R.mipmap.failure_one);
                }else {
                    ImageTools.loadPic(API.getSmallImageUrl(list.get(position).getSmart_img()),viewHolder.iv, R.mipmap.failure_one);
                }
                viewHolder.tv_title.setText(list.get(position).getSeries_name());
                // Both bounds pass through saveTwoPoints with 10000 as the second argument and are
                // shown with a 万 suffix. If either comes back as "0.00", the row shows the
                // no-quote text rather than a range.
                String min = StringUtils.saveTwoPoints(list.get(position).getMin_money(), 10000);
                String max = StringUtils.saveTwoPoints(list.get(position).getMax_money(), 10000);
                if (min.equals("0.00") || max.equals("0.00")){
                    viewHolder.tv_price.setText("暂无报价");
                }else {
                    viewHolder.tv_price.setText(min + "万-" + max + "万");
                }

                break;

            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.drawer_top_header, parent, false);
                    // Header views have no holder tag, so the title view is looked up on every
                    // bind.
                    convertView.setClickable(true);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.textView_header);
                String itemValue = list.get(position).getTitle();
                textView.setText(itemValue);
                textView.setClickable(false);
                break;
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_price;
    }
}
