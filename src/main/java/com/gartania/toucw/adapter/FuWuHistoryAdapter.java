/*
 * Shows a history of published services, one row per ServiceInfo. Level, title, price, date and
 * images come from its nested history record, and the names come from its service-name list.
 * getView reuses row views through a ViewHolder tag and joins all service names into one line. It
 * shows the first service image through xUtils BitmapUtils with the application's shared display
 * config.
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
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.bean.ServiceInfo;
import com.gartania.toucw.bean.ServiceNameInfo;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class FuWuHistoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ServiceInfo> list;
	public FuWuHistoryAdapter(Context context,List<ServiceInfo> list){
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(this.context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView=inflater.inflate(R.layout.item_fuwu_fabu_history, parent, false);
			holder.tv_service_level=(TextView) convertView.findViewById(R.id.tv_service_level);
			holder.tv_service_title=(TextView) convertView.findViewById(R.id.tv_service_title);
			holder.tv_service_name=(TextView) convertView.findViewById(R.id.tv_service_name);
			holder.tv_service_price=(TextView) convertView.findViewById(R.id.tv_service_price);
			holder.image=(ImageView) convertView.findViewById(R.id.image_service);
			holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		ServiceInfo info=list.get(position);
		holder.tv_service_level.setText(info.getFuWuFaBuHistoryInfo().getService_level());
		holder.tv_service_title.setText(info.getFuWuFaBuHistoryInfo().getService_title());
		// The price is wrapped with the currency sign before it and the yuan character after it.
		holder.tv_service_price.setText("¥"+info.getFuWuFaBuHistoryInfo().getPrice()+"元");
		String add_time=info.getFuWuFaBuHistoryInfo().getAdd_time();
		// Keeps only the text before the first space, so "A B" becomes "A"; a value with no space
		// is shown whole.
		holder.tv_date.setText(add_time.split(" ")[0]);
		/*
		 *获取服务名称集合
		 */
		List<ServiceNameInfo> nameInfos=info.getService_name();
		String service_name=null;
		// Names are joined with two spaces, so ["wash", "wax"] gives "wash  wax". An empty list
		// leaves service_name null, and the text view is then set to null.
		for(int i=0;i<nameInfos.size();i++){
			if(i==0){
				service_name=nameInfos.get(i).getService_name();
			}else{
				service_name=service_name+"  "+nameInfos.get(i).getService_name();
			}
		}
		holder.tv_service_name.setText(service_name);
		/*
		 * 服务图片
		 */
		BitmapUtils bitmapUtils=new BitmapUtils(context);
		List<ServiceImgInfo> imgs=info.getFuWuFaBuHistoryInfo().getServiceImgInfos();
		// Only the first image of the list is shown. With no images, the view still goes through
		// display with a null URL, so what appears is left to BitmapUtils and the display config.
		if(imgs!=null && imgs.size()!=0){
			bitmapUtils.display(holder.image,info.getFuWuFaBuHistoryInfo().getServiceImgInfos().get(0).getService_img(), MyApplication.getMyApplication().getBitmapDisplayConfig());
		}else{
			bitmapUtils.display(holder.image, null, MyApplication.getMyApplication().getBitmapDisplayConfig());
		}
		return convertView;
	}
	class ViewHolder{
		TextView tv_service_level,tv_service_title,tv_service_name,tv_service_price,tv_date;
		ImageView image;
	}
}
