/*
 * Binds each service order to one list row: it reads the nested ServiceDingDanInfo for customer
 * name, date, title, price, phone and status, then joins the order's package names into one line.
 * convert holds all the logic and works only on the item it is given.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.FuWuDingDanInfo;
import com.gartania.toucw.bean.ServiceDingDanInfo;
import com.gartania.toucw.bean.ServiceNameInfo;

import java.util.List;

/**
 * 员工订单的适配器
 * 
 */
public class ServiceDingdanAdapter extends CommonAdapter<FuWuDingDanInfo> {

	public ServiceDingdanAdapter(Context context, List<FuWuDingDanInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, FuWuDingDanInfo item) {
		ServiceDingDanInfo info = item.getServiceDingDanInfo();
		TextView tv_name_service_dingdan = (TextView) holder.getView(R.id.tv_name_service_dingdan);
		// An empty name is masked as "***"; getName must not return null, since isEmpty would
		// throw on it.
		if (info.getName().isEmpty()) {
			tv_name_service_dingdan.setText("***");
		} else {
			tv_name_service_dingdan.setText(info.getName());
		}

		// 订单时间只显示年月日
		String str_time = info.getAdd_time().split(" ")[0];
		// Add_time is split on its first space and only the part before it is kept, so "yyyy-MM-dd
		// HH:mm:ss" shows as "yyyy-MM-dd".
		holder.setText(R.id.tv_time_item_service_dingdan, str_time);
		holder.setText(R.id.tv_service_title_dingdan, info.getService_title());// 服务名称
		holder.setText(R.id.tv_service_price_dingdan, "¥" + info.getPrice() + "元");// 服务服务金额
		holder.setText(R.id.tv_phone_service_dingdan, info.getLogin_mobile());// 客户电话
		holder.setText(R.id.tv_service_level_dingdan, info.getService_level());// 订单状态
		
		// 服务套餐名称
		List<ServiceNameInfo> list_service_name = item.getService_name();
		String service_name = null;
		// Names are joined with two spaces, so ["A","B","C"] gives "A  B  C"; with an empty list
		// service_name stays null.
		for (int i = 0; i < list_service_name.size(); i++) {
			if (i == 0) {
				service_name = list_service_name.get(i).getService_name();
			} else {
				service_name = service_name + "  " + list_service_name.get(i).getService_name();
			}
		}
		holder.setText(R.id.tv_service_name_dingdan, service_name);
	}
}
