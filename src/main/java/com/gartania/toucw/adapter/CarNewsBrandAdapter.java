/*
 * Shows brands grouped by initial letter: each outer row is one group, drawn as a letter heading
 * over an embedded ListViewForScrollView that lists the group's brands. Tapping a brand sends the
 * Handler given to the constructor a message with what 0 and a map holding the brand's id as bid
 * and its name as bid_name, so the owning screen decides what to open. The SectionIndexer methods
 * map between outer row positions and letter char codes for fast jumps.
 */
package com.gartania.toucw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarNewsBrandAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives the brand-click messages, so it must be non-null before any brand is tapped.
     */
    private Handler handler;
    private List<List<BrandListInfo>> list;

    public CarNewsBrandAdapter(Context mContext, List<List<BrandListInfo>> list_all, Handler handler) {
        this.handler = handler;
        this.mContext = mContext;
        this.list = list_all;
        inflater = LayoutInflater.from(mContext);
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.lv = (ListViewForScrollView) view.findViewById(R.id.lv_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The heading uses the first brand's letter, so it only matches the whole group when every
        // brand in it shares that letter.
        final List<BrandListInfo> lis = list.get(position);
        if (lis != null && lis.size() > 0) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.lv.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(lis.get(0).getBrand_letter());
            // A new CommonAdapter is set on each bind, so a recycled row's inner list always shows
            // the current group rather than the previous one.
            viewHolder.lv.setAdapter(new CommonAdapter<BrandListInfo>(mContext, lis, R.layout.item_car_brand) {
                @Override
                public void convert(com.gartania.toucw.ViewHolder h, final BrandListInfo item) {
                    h.setText(R.id.brand_name, item.getBrand_name());
                    // The logo path from the item is appended to a fixed image host, and
                    // failure_one is given as the fallback image.
                    String url = "http://img.autoportal.example//" + item.getBrand_logo();
                    h.setImageByUrl(R.id.imageView_item1, url, R.mipmap.failure_one);
                    LinearLayout linear = (LinearLayout) h.getView(R.id.lookcar_linear);
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("bid", item.getId());
                            map.put("bid_name", item.getBrand_name());
                            // The listener captures item, so each brand row reports its own id and
                            // name even when inner views are reused.
                            Message message = new Message();
                            message.obj = map;
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    });
                }
            });

        } else {
            // A null or empty group hides both the heading and the list with GONE, collapsing the
            // row to nothing.
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.lv.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public int getSectionForPosition(int sectionIndex) {
        // The parameter is a row position. The result is the char code of that group's letter,
        // e.g. 'B' gives 66. A null or empty group yields 0.
        if (list != null && sectionIndex >= 0 && list.get(sectionIndex) != null
                && !list.get(sectionIndex).isEmpty()) {
            return list.get(sectionIndex).get(0).getBrand_letter().charAt(0);
        }
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int sectionIndex) {
        // This is a linear scan comparing the upper-cased first letter's char code with
        // sectionIndex. It returns -1 when no group matches, and null or empty groups are
        // skipped.
        for (int i = 0; i < getCount(); i++) {
            List<BrandListInfo> group = this.list.get(i);
            if (group == null || group.isEmpty()) {
                continue;
            }
            String sortStr = group.get(0).getBrand_letter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; callers work only through the char codes of the two
        // methods above.
        return null;
    }

    /**
     * Holds the heading and inner list, looked up once per inflated row.
     */
    static final class ViewHolder {
        TextView tvLetter;
        ListViewForScrollView lv;
    }

}
