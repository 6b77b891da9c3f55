/*
 * Draws each insurance type as a row with a checkmark, a price and, for some types, a selectable
 * coverage option, and lets the user switch types on or off and pick an option from a popup. Each
 * BaoXianInfo has an int flag that marks the type as chosen, plus a list of BaoXianBean options
 * whose string flag "1" marks the selected option. The price shown comes from that option's total.
 * Two types, "不计免赔特约险" and "无过责任险", have no option choice of their own: their price is computed
 * from the selected options of other rows and written back into their first option. User changes
 * made through the popup or the row toggle update these flags, redraw, and send empty message 0 to
 * the handler supplied by the host.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BaoXianBean;
import com.gartania.toucw.bean.BaoXianInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaoXianDetailAdapter extends CommonAdapter<BaoXianInfo>{

	/**
	 * Index of the option last clicked in any popup; one field is shared by all rows.
	 */
	private int position_pop;
	/**
	 * These hold the last totals read for "第三方责任险" and "车辆损失险". They survive between convert
	 * calls, so if a chosen type has no option flagged "1", the previous value is reused.
	 */
	private double diSanFan_price;
	private double car_sunshi_price;
	private Handler handler;

	public BaoXianDetailAdapter(Context context, List<BaoXianInfo> mDatas,
			int itemLayoutId,Handler handler) {
		super(context, mDatas, itemLayoutId);
		this.handler=handler;
	}

	@Override
	public void convert(ViewHolder holder, final BaoXianInfo item) {
		String name=item.getName().trim();
		int flag=item.getFlag();
		holder.setText(R.id.tv_bxname, name);
		final ImageView img=holder.getView(R.id.img_item_bxdetail);
		final TextView tv_edu=(TextView) holder.getView(R.id.tv_item_pfname);
		final RelativeLayout rel=(RelativeLayout) holder.getView(R.id.rel_pfrange);
		final TextView tv_money =(TextView) holder.getView(R.id.tv_item_pf_money);
		final TextView tv_range=(TextView) holder.getView(R.id.tv_item_pfrange);
		RelativeLayout rel_bx_shangyebaoxian =(RelativeLayout) holder.getView(R.id.rel_bx_shangyebaoxian);
		// A flag of 1 means the type is chosen and 0 means it is not; any other value skips both
		// branches, and this method then sets no visibility, image or text for the row.
		if (flag==1) {
			img.setImageResource(R.mipmap.img_dui);
			if (name.equals("车身划痕险")||name.equals("第三方责任险")) {
				tv_edu.setVisibility(View.VISIBLE);
				rel.setVisibility(View.VISIBLE);
				ArrayList<BaoXianBean> list_bean=item.getLists();
				// If several options are flagged "1", the last one sets the money and range text;
				// if none is, those texts are not set here.
				for (int i = 0; i < list_bean.size(); i++) {
					String flag_bx=list_bean.get(i).getFlag();
					String price=list_bean.get(i).getTotle();
					String pf_zuowei=list_bean.get(i).getInsurance_child_name();
					if (flag_bx.equals("1")) {
						tv_money.setText(StringUtils.saveTwoPoints(price, 1)+"元");
						tv_range.setText(pf_zuowei);
					}
				}
			}else if (name.equals("玻璃单独破碎险")) {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.VISIBLE);
				ArrayList<BaoXianBean> list_bean=item.getLists();
				for (int i = 0; i < list_bean.size(); i++) {
					String flag_bx=list_bean.get(i).getFlag();
					String price=list_bean.get(i).getTotle();
					String pf_zuowei=list_bean.get(i).getInsurance_child_name();
					if (flag_bx.equals("1")) {
						tv_money.setText(StringUtils.saveTwoPoints(price, 1)+"元");
						tv_range.setText(pf_zuowei);
					}
				}
			}else if (name.equals("不计免赔特约险")) {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.INVISIBLE);
				// Scans every row, not just this one, for the two source prices. For "第三方责任险" the
				// first flagged option is taken, and for "车辆损失险" the last.
				for (int i = 0; i < mDatas.size(); i++) {
					int flag_bx=mDatas.get(i).getFlag();
					ArrayList<BaoXianBean> list_bean=mDatas.get(i).getLists();
					String name_bx=mDatas.get(i).getName().trim();
					if (name_bx.equals("第三方责任险")) {
						if (flag_bx==1) {
							for (int j = 0; j < list_bean.size(); j++) {
								if (list_bean.get(j).getFlag().equals("1")) {
									diSanFan_price = Double.valueOf(list_bean.get(j).getTotle());
									break;
								}
							}
						}else {
							diSanFan_price = 0.00;
						}
					}else if (name_bx.equals("车辆损失险")) {
						if (flag_bx==1) {
							for (int j = 0; j < list_bean.size(); j++) {
								if (list_bean.get(j).getFlag().equals("1")) {
									car_sunshi_price = Double.valueOf(list_bean.get(j).getTotle());
								}
							}
						}else {
							car_sunshi_price = 0.00;
						}
					}
				}
				
				// Example: selected totals of 1000 and 2000 give (1000+2000)*0.2 = 600.0, and a
				// type that is not chosen contributes 0.
				double my_price=(diSanFan_price+car_sunshi_price)*0.2;
				tv_money.setText(my_price	+"元");
				tv_money.setText(StringUtils.saveTwoPoints(my_price+"", 1)+"元");
				// Storing the computed price in the first option keeps it in the data, so any code
				// that reads option totals sees the same figure as the row; this needs at least
				// one option.
				item.getLists().get(0).setTotle(my_price+"");
				BaoXianDetailAdapter.this.notifyDataSetChanged();
			}else if (name.equals("无过责任险")) {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.INVISIBLE);
				for (int i = 0; i < mDatas.size(); i++) {
					int flag_bx=mDatas.get(i).getFlag();
					ArrayList<BaoXianBean> list_bean=mDatas.get(i).getLists();
					String name_bx=mDatas.get(i).getName().trim();
					if (name_bx.equals("第三方责任险")) {
						if (flag_bx==1) {
							for (int j = 0; j < list_bean.size(); j++) {
								if (list_bean.get(j).getFlag().equals("1")) {
									diSanFan_price = Double.valueOf(list_bean.get(j).getTotle());
								}
							}
						}else {
							diSanFan_price = 0.00;
						}
					}
				}
				// Example: a selected "第三方责任险" total of 1500 gives 1500*0.2 = 300.0.
				double price_wuguo=diSanFan_price*0.2;
				tv_money.setText(StringUtils.saveTwoPoints(""+price_wuguo, 1)+"元");
				item.getLists().get(0).setTotle(price_wuguo+"");
				BaoXianDetailAdapter.this.notifyDataSetChanged();
			}else {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.INVISIBLE);
				ArrayList<BaoXianBean> list_bean=item.getLists();
				// Other types read only their first option, and the price is set only when that
				// option is flagged "1"; the list must not be empty.
				String flag1=list_bean.get(0).getFlag();
				String price=list_bean.get(0).getTotle();
				if (flag1.equals("1")) {
					tv_money.setText(StringUtils.saveTwoPoints(price, 1)+"元");
				}
			}
		}else if (flag==0) {
			img.setImageResource(R.mipmap.img_dui_hui);
			// A type that is not chosen always shows zero, but rows with options still show the
			// first option's name as the coverage.
			tv_money.setText("0.0元");
			if (name.equals("第三方责任险")||name.equals("车身划痕险")) {
				tv_edu.setVisibility(View.VISIBLE);
				rel.setVisibility(View.VISIBLE);
				String pf_zuowei=item.getLists().get(0).getInsurance_child_name();
				tv_range.setText(pf_zuowei);
			}else if (name.equals("玻璃单独破碎险")) {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.VISIBLE);
				String pf_zuowei=item.getLists().get(0).getInsurance_child_name();
				tv_range.setText(pf_zuowei);
			}else {
				tv_edu.setVisibility(View.INVISIBLE);
				rel.setVisibility(View.INVISIBLE);
			}
		}
		
		// The popup opener is attached only to rows whose option area is still visible after the
		// branches above.
		if (rel.getVisibility()==View.VISIBLE) {
			rel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LayoutInflater layoutInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        final View popupWindow_view = layoutInflater.inflate(R.layout.popwindow_bxliebiao, null, false);
			         
			        // 创建PopupWindow实例 
			        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, 130,ViewGroup.LayoutParams.MATCH_PARENT);
			        // 设置PopupWindow的背景
			        popupWindow.setBackgroundDrawable(new BitmapDrawable());
			        // 设置PopupWindow是否能响应外部点击事件
			        popupWindow.setOutsideTouchable(true);
			        // 显示PopupWindow
			        popupWindow.showAsDropDown(rel);
			        
			       ListView listView=(ListView) popupWindow_view.findViewById(R.id.pop_listview_bx);
			       // Popup entries are the option names in list order, so the clicked position is
			       // also the index into item.getLists().
			       ArrayList<String> list=new ArrayList<String>();
			       for (int i = 0; i < item.getLists().size(); i++) {
			    	   	BaoXianBean bean=item.getLists().get(i);
						String name=bean.getInsurance_child_name();
						list.add(name);
					}
			       listView.setAdapter( new PopupAdapter(item, mContext, list) );
			       final int count=list.size();
			       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							position_pop =position;
								for (int i = 0; i < count; i++) {
									TextView tv=(TextView) view.findViewById(R.id.tv_pop_baoxian);
									if (i==position_pop) {
										tv.setTextColor(mContext.getResources().getColor(R.color.yellow));
										String price=item.getLists().get( position_pop).getTotle();
										tv_money.setText(StringUtils.saveTwoPoints(price, 1)+"元");
										
										String zuowei=item.getLists().get( position_pop).getInsurance_child_name();
										tv_range.setText(zuowei);
										
										// Marks only the clicked option with "1" and resets the
										// others to "0", so the selection and the item's data
										// agree.
										for (int j = 0; j < item.getLists().size(); j++) {
											if (position_pop==j) {
												item.getLists().get( j).setFlag("1");
											}else {
												item.getLists().get( j).setFlag("0");
											}
										}
									}else {
										tv.setTextColor(mContext.getResources().getColor(R.color.black));
									}
								}
							// After the popup closes, the redraw recomputes derived prices such as
							// "不计免赔特约险" from the new selection, and message 0 tells the host about
							// the change.
							popupWindow.dismiss();
							notifyDataSetChanged();
							handler.sendEmptyMessage(0);
						}
					});
				}
			});
		}
		rel_bx_shangyebaoxian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Turning a type off clears every option flag. Turning it back on restores "1" on
				// the option whose name matches the coverage text still on screen; if no option
				// matches, all flags stay "0".
				if(item.getFlag()==1){
					img.setImageResource(R.mipmap.img_dui_hui);
					item.setFlag(0);
					for (int i = 0; i < item.getLists().size(); i++) {
						item.getLists().get( i).setFlag("0");
					}
				}else {
					img.setImageResource(R.mipmap.img_dui);
					item.setFlag(1);
					String str_range=tv_range.getText().toString().trim();//把对应险种 位置显示在tv中  让他恢复原状
					for (int i = 0; i < item.getLists().size(); i++) {
						BaoXianBean bean=item.getLists().get(i);
						String str_name=bean.getInsurance_child_name();
						if (str_range.equals(str_name)) {
							bean.setFlag("1");
						}else {
							bean.setFlag("0");
						}
					}
				}
				notifyDataSetChanged();
				handler.sendEmptyMessage(0);
			}
		});
	}
}
