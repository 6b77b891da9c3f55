/*
 * Binds service options: each row gets a highlighted or white background from the item's flag, the
 * title, the price with a currency sign, and one line that joins the non-empty category names of
 * the item's service titles.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class ServiceDetialAdapter extends CommonAdapter<ServiceDetialInfo> {
    public ServiceDetialAdapter(Context context, List<ServiceDetialInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder holder, final ServiceDetialInfo item) {
        /**
         * 组件的获取
         */
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.item_service);
        TextView tv_service_title = (TextView) holder.getView(R.id.tv_service_detail_title);
        TextView tv_service_info = (TextView) holder.getView(R.id.tv_service_detail_info);
        TextView tv_service_price = (TextView) holder.getView(R.id.tv_service_detail_price);
        /**
         * 数据的显示
         */
        if (item.getFlag().equals("1")) {
            layout.setBackgroundResource(R.mipmap.image_service_background);
        } else {
            layout.setBackgroundResource(R.mipmap.image_service_background_white);
        }
        tv_service_title.setText(item.getService_title());
        tv_service_price.setText("¥" + item.getPrice());
        // The text stays empty when the title list is null or empty; names A, B and C join as
        // A、B、C, and empty names are skipped.
        String service_info = "";
        List<ServiceTitleInfo> list_service_name = item.getList_service_name();
        if(list_service_name != null && list_service_name.size() != 0) {
            for (int i = 0; i < list_service_name.size(); i++) {
                ServiceTitleInfo serviceTitleInfo = list_service_name.get(i);
                String name = serviceTitleInfo.getService_category_name();
                if (!StringUtils.isEmpty(name)) {

                    if (i == 0) {
                        service_info = name;
                    } else {
                        service_info += "、" + name;
                    }
                }
            }
        }
        tv_service_info.setText(service_info);

    }
}
