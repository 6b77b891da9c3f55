/*
 * Binds one row per attribute group of a product, showing the group's name and a wrapped set of
 * clickable value chips built fresh on each bind. Each chip's tag and style come from three caller
 * lists: a value found in list_exist is tagged shixian, a value not found is tagged xuxian, and a
 * value in list_xuanzhong is tagged yellow with orange text. On a click, the tag decides what
 * happens. Clicks report to the host only through the Handler, as what 1 or what 2.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsTypeInfo;
import com.gartania.toucw.widget.WordWrapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailAdapter extends BaseAdapter {

    /**
     * Groups of attribute entries that the chip styling compares against; only attr_value is read
     * from them.
     */
    private List<List<GoodsTypeInfo>> list_exist;
    private List<List<GoodsTypeInfo>> list_all_type;
    private List<String> list_xuanzhong;
    private List<String> list_string;
    /**
     * Gains one [value, attr_name] pair for every match found during an xuxian click, and is never
     * cleared.
     */
    private List<List<String>> list_all_string = new ArrayList<>();
    private List<GoodsTypeInfo> list_attr = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    /**
     * The lists are kept by reference, so later changes by the caller show up on the next getView.
     * list_attr is a flattened list built once here: [[a,b],[c]] becomes [a,b,c].
     */
    public GoodsDetailAdapter(Context context, List<List<GoodsTypeInfo>> list_exist, List<List<GoodsTypeInfo>> list_all_type, List<String> list_xuanzhong, Handler handler) {
        this.context = context;
        this.list_all_type = list_all_type;
        this.handler = handler;
        this.list_xuanzhong = list_xuanzhong;
        for (int i = 0; i < list_exist.size(); i++) {
            for (int j = 0; j < list_exist.get(i).size(); j++) {
                GoodsTypeInfo typeInfo = list_exist.get(i).get(j);
                list_attr.add(typeInfo);
            }
        }
        this.list_exist = list_exist;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        return list_all_type.size();
    }

    @Override
    public Object getItem(int position) {
        return list_all_type.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every inner list of list_all_type needs at least one entry, because the row title is read
     * from element 0.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_goods_detail, parent, false);
            holder.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.view_wordwrap = (WordWrapView) convertView.findViewById(R.id.view_wordwrap);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //显示属性名称
        holder.tv_type_name.setText(list_all_type.get(position).get(0).getAttr_name());
        //显示属性值
        holder.view_wordwrap.removeAllViews();
        // Chips are rebuilt on each bind because removeAllViews above drops the recycled row's old
        // chips and their listeners.
        for (int i = 0; i < list_all_type.get(position).size(); i++) {
            TextView textView = new TextView(context);
            final String str_value = list_all_type.get(position).get(i).getAttr_value();
            textView.setText(str_value);
            holder.view_wordwrap.addView(textView);
            // The listener captures this row's holder so that a shixian click can walk its sibling
            // chips.
            final ViewHolder finalHolder = holder;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click first restyles the chip as selected, whatever its tag. The tag
                    // is read only after that and picks the branch.
                    v.setBackgroundResource(R.drawable.shape_yellow_little);
                    ((TextView) v).setTextColor(Color.parseColor("#EE8100"));
                    String string = ((TextView) v).getText().toString();
                    // For an xuxian value, every group in list_all_type is searched. Each match
                    // sends what 1 with that group's first attr_name and the clicked value, so a
                    // value present in two groups sends two messages. The chip's tag stays xuxian.
                    if ("xuxian".equals(v.getTag())) {
                        for (int i = 0; i < list_all_type.size(); i++) {
                            list_string = new ArrayList<>();
                            List<GoodsTypeInfo> list = list_all_type.get(i);
                            for (int j = 0; j < list.size(); j++) {
                                if (string.equals(list.get(j).getAttr_value())) {
                                    String attr_name = list.get(0).getAttr_name();
                                    list_string.add(string);
                                    list_string.add(attr_name);
                                    list_all_string.add(list_string);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("attr_name", attr_name);
                                    map.put("attr_value", string);
                                    Message message = new Message();
                                    message.obj = map;
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    } else if ("shixian".equals(v.getTag())) {
                        // For a shixian value, the chip is tagged yellow. Every other chip in the
                        // row with different text is retagged shixian without changing its style,
                        // then what 2 is sent with no payload. A chip already tagged yellow
                        // matches neither branch.
                        v.setTag("yellow");
                        for (int j = 0; j < finalHolder.view_wordwrap.getChildCount(); j++) {
                            TextView tv = (TextView) finalHolder.view_wordwrap.getChildAt(j);
                            if (!tv.getText().toString().equals(string)) {
                                tv.setTag("shixian");
                            }
                        }
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }
            });

        }
        // Three passes run in order and later ones win, so yellow beats shixian, which beats
        // xuxian. Example: list_exist [[Red],[L]] and chip Red. Pass one sets xuxian when
        // comparing with L, pass two sets shixian on matching Red, and pass three sets yellow if
        // list_xuanzhong holds Red. If list_exist has no entries, the first two passes never fire
        // and the chip keeps a null tag.
        for (int i = 0; i < holder.view_wordwrap.getChildCount(); i++) {
            TextView view = (TextView) holder.view_wordwrap.getChildAt(i);
            String string = view.getText().toString();
            for (int j = 0; j < list_exist.size(); j++) {
                for (int n = 0; n < list_exist.get(j).size(); n++) {
                    if (!string.equals(list_exist.get(j).get(n).getAttr_value())) {
                        view.setBackgroundResource(R.drawable.shape_xuxian);
                        view.setTextColor(Color.BLACK);
                        view.setTag("xuxian");
                    }
                }
            }

            for (int j = 0; j < list_exist.size(); j++) {
                for (int n = 0; n < list_exist.get(j).size(); n++) {
                    if (string.equals(list_exist.get(j).get(n).getAttr_value())) {
                        view.setBackgroundResource(R.drawable.shape_rec_little);
                        view.setTextColor(Color.BLACK);
                        view.setTag("shixian");
                    }
                }
            }

            for (int k = 0; k < list_xuanzhong.size(); k++) {
                if (string.equals(list_xuanzhong.get(k))) {
                    view.setBackgroundResource(R.drawable.shape_yellow_little);
                    view.setTextColor(Color.parseColor("#EE8100"));
                    view.setTag("yellow");
                }
            }

        }
        return convertView;
    }

    /**
     * Row views cached in the row's tag, so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tv_type_name;
        WordWrapView view_wordwrap;
    }
}
