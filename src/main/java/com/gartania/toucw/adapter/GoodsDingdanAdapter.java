/*
 * Lists a user's goods orders, one row per order. Each row holds a nested list of the order's
 * goods, the formatted total, a delete icon and up to two action buttons. Button visibility and
 * the yellow button's label follow from the order, shipping and payment status strings, and a
 * yellow click is dispatched by its current label. Row actions call order and cart endpoints
 * through MyOkHttpUtils.downjson, sending a fixed dhkj entry and the user id. They report to the
 * host Handler with what 1 after a cart add or a confirmed receipt, what 2 carrying payment data,
 * and what 3 once deletion empties the list.
 */
package com.gartania.toucw.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsOrderDetailActivity;
import com.gartania.toucw.activity.PingJiaShaiDanActivity;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDingdanAdapter extends BaseAdapter {
	/**
	 * Passed as the tag of every downjson call made here.
	 */
	private static final String TAG = "GoodsDingdanAdapter";

	private List<GoodsOrderInfo> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Not read here; forwarded as the act extra when a goods item is opened.
	 */
	private String act;
	/**
	 * Read once at construction from the userid preference, with an empty string as the default.
	 */
	private String user_id;// 用户id
	private Handler handler;

	/**
	 * True means item clicks are turned off for the row being bound. It is shared across rows, so
	 * getView resets it before working out each row.
	 */
	private boolean isEnabled = false;// 是否禁用商品点击事件

	public GoodsDingdanAdapter(Context context,
			List<GoodsOrderInfo> list,
                               String  act ,
                               Handler handler) {
		this.context = context;
		this.list = list;
		this.act = act;
		this.user_id = SharedPreferencesUtil.getStringData(context, "userid", "");
		this.handler = handler;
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
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_goods_dingdan, parent,
					false);
			// 订单价格
			holder.tv_total_price = (TextView) convertView
					.findViewById(R.id.text_total_dingdan);
			// 黄色按钮
			holder.tv_btn_yellow = (TextView) convertView
					.findViewById(R.id.tv_btn_yellow);
			// 灰色按钮
			holder.tv_btn_ccc = (TextView) convertView
					.findViewById(R.id.tv_btn_ccc);
			// 状态
			holder.tv_quxiao = (TextView) convertView
					.findViewById(R.id.tv_quxiao);
			// ListView
			holder.lv_goods_dingdan = (ListViewForScrollView) convertView
					.findViewById(R.id.lv_goods_dingdan);
			// 删除按钮
			holder.image_delete=(ImageView) convertView.findViewById(R.id.image_delete);

			holder.tv_enabled = (TextView) convertView.findViewById(R.id.tv_enabled);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The status strings are compared with equals or used in a string switch, so each one must
		// be non-null wherever the branches reach it.
		GoodsOrderInfo info = list.get(position);
		String shipping_status = info.getShipping_status();// 发货状态
		String pay_status = info.getPay_status();// 	支付状态
		String order_status = info.getOrder_status();// 订单状态

		// Without this reset, a value of true left over from the previous row would disable item
		// clicks on this one.
		isEnabled = false;// 重置禁用点击事件
		// 退换货
		if (info.getShop().size() == info.getReturn_shop().size()) {
			holder.tv_quxiao.setVisibility(View.VISIBLE);
			holder.tv_btn_ccc.setVisibility(View.GONE);
			holder.tv_quxiao.setText("退换货");
			holder.tv_btn_yellow.setVisibility(View.GONE);
			holder.tv_enabled.setVisibility(View.GONE);
		}
		// 已取消 再次购买
		else if (order_status.equals("0")) {
			holder.tv_quxiao.setVisibility(View.VISIBLE);
			holder.tv_quxiao.setText("已取消");
			holder.tv_btn_ccc.setVisibility(View.GONE);
			holder.tv_btn_yellow.setVisibility(View.VISIBLE);
			holder.tv_btn_yellow.setText("再次购买");
			holder.tv_enabled.setVisibility(View.GONE);
		} else if (order_status.equals("1")) {
			holder.tv_enabled.setVisibility(View.GONE);

			holder.tv_quxiao.setVisibility(View.GONE);
			holder.tv_btn_yellow.setVisibility(View.VISIBLE);
			// Only reached for order_status 1. The yellow button is visible by default and each
			// case sets its label.
			switch (shipping_status) {
			case "0"://未发货
				if (pay_status.equals("0")) {
					holder.tv_btn_ccc.setVisibility(View.GONE);
					// 判断是否禁用商品点击事件
					for (int i = 0; i < info.getShop().size(); i++) {
						if(!info.getShop().get(i).getEnabled().equals("1")){
							isEnabled = true;
							break;
						}
					}
					if(isEnabled){
						holder.tv_quxiao.setVisibility(View.GONE);
						holder.tv_btn_yellow.setVisibility(View.GONE);
						holder.tv_btn_ccc.setVisibility(View.GONE);
						holder.tv_enabled.setVisibility(View.VISIBLE);
					}else{
						holder.tv_enabled.setVisibility(View.GONE);
						holder.tv_btn_yellow.setVisibility(View.VISIBLE);
						holder.tv_btn_yellow.setText("等待付款");
					}
				} else if (pay_status.equals("1")) {
					holder.tv_btn_yellow.setText("催货");
					holder.tv_btn_ccc.setVisibility(View.GONE);
				}
				break;
			case "2"://已收货
				if (pay_status.equals("1")) {
					holder.tv_btn_yellow.setText("再次购买");
					// The grey review button stays hidden only when no item has comment_status 0
					// and no item has a null or empty img_path. Example: two commented items, one
					// with an empty path, so the button shows.
					boolean isPingLun = true;
					for (int i = 0; i < info.getShop().size(); i++) {
						if(info.getShop().get(i).getComment_status().equals("0")) {
							isPingLun = false;
							break;
						}
					}
					boolean isNullPath = true;
					for (int i = 0; i < info.getShop().size(); i++) {
						String img_path = info.getShop().get(i).getImg_path();
						if(img_path == null || img_path.isEmpty()) {
							isNullPath = false;
							break;
						}
					}
					if(isPingLun && isNullPath) {
						holder.tv_btn_ccc.setVisibility(View.GONE);
					}else {
						holder.tv_btn_ccc.setVisibility(View.VISIBLE);
					}
				}
				break;
				// Shipped and partly shipped orders share this branch; paid ones get 确认收货.
				case "1": // 	已发货
				case "3"://	部分发货
				holder.tv_quxiao.setVisibility(View.GONE);
				if (pay_status.equals("1")) {
					holder.tv_btn_yellow.setText("确认收货");
					holder.tv_btn_ccc.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
		//商品 项的点击事件
		if (!isEnabled) {
		// Opens the order detail with the oid of the first goods item, so the shop list must not
		// be empty. When clicks are disabled the listener is cleared, so a recycled row does not
		// keep an older one.
		holder.lv_goods_dingdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position2, long id) {
				Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
				intent.putExtra("oid",info.getShop().get(0).getOid());
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderInfo", (Serializable) info);
				intent.putExtras(bundle);
				intent.putExtra("act",act);
				context.startActivity(intent);

			}
		});
		} else {
			holder.lv_goods_dingdan.setOnItemClickListener(null);
		}
		// A new inner adapter is built on every bind from this order's goods.
		holder.lv_goods_dingdan.setAdapter(new ItemDingdanAdapter(context, info
				.getShop()));

		// Rounds to two decimals with at least one integer digit: 12.5 becomes 12.50 and .456
		// becomes 0.46. real_total_price must parse as a double.
		DecimalFormat df = new DecimalFormat("######0.00");
		String str_money = df.format(Double.valueOf(info.getReal_total_price()));
		holder.tv_total_price.setText("¥ " + str_money);

		holder.image_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog(position);
			}
		});

		holder.tv_btn_ccc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//跳转评价晒单页面
				Intent intent_pingjia = new Intent(context, PingJiaShaiDanActivity.class);
				Bundle bundle_1 = new Bundle();
				// Both lists are cast to Serializable before being passed to the review screen, so
				// their concrete types must support that cast.
				bundle_1.putSerializable("list_shop", (Serializable) list.get(position).getShop());
				bundle_1.putSerializable("list_return", (Serializable) list.get(position).getReturn_shop());
				intent_pingjia.putExtras(bundle_1);
				context.startActivity(intent_pingjia);
			}
		});

			//点击“确认收货”，“催货”，“再次购买”
			holder.tv_btn_yellow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The label set during binding selects the action. Any other text does
					// nothing.
					String txt = ((TextView) view).getText().toString();
					//点击“确认收货”，“催货”，“再次购买”
					switch (txt) {
						case "等待付款":
							waitPay(list.get(position));
							break;
						case "催货":
							setOrderCuiHuo(list.get(position));
							break;
						case "确认收货":
							dialogShou(list.get(position));
							break;
						case "再次购买":
							addGouWuChe(list.get(position));
							break;
						default:
							break;
					}
				}
			});

		return convertView;
	}

	// 点击催货提示
	protected void setOrderCuiHuo(GoodsOrderInfo goodsOrderInfo) {
		// Sends the expediting request for this order's id and reports the outcome as a toast.
		HashMap<String, String> map = new HashMap<>();
		map.put("user_id",user_id);
		map.put("dhkj","dhkj");
		map.put("oid",goodsOrderInfo.getId());
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/click_expediting", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String status = object.optString("status");
					// Known status codes map to a type, and each type maps to one toast. An
					// unknown or missing status, which optString turns into an empty string,
					// leaves type at -1 and shows nothing.
					int type = -1;
					switch (status) {
						case "1003"://提示成功
							type = 0;
							break;
						case "1034"://提示失败，稍后再试
							type = 1;
							break;
						case "3007"://操作过于频繁
							type = 2;
							break;
					}
					switch (type) {
						case 0:
							Toast.makeText(context, "提醒商家发货成功", Toast.LENGTH_SHORT).show();
							break;
						case 1:
							Toast.makeText(context, "提示失败，稍后再试", Toast.LENGTH_SHORT).show();
							break;
						case 2:
							Toast.makeText(context, "操作过于频繁，稍后再试", Toast.LENGTH_SHORT).show();
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void waitPay(GoodsOrderInfo goodsOrderInfo) {
		Map<String, String> map = new HashMap<>();
		map.put("order_sn",goodsOrderInfo.getOrder_sn());
		DecimalFormat df = new DecimalFormat("######0.00");
		// The amount to pay is real_total_price plus shipping_fee, formatted like the row total:
		// 99.9 and 10 give 109.90.
		String str_money = df.format(Double.valueOf(goodsOrderInfo.getReal_total_price()) + Double.valueOf(goodsOrderInfo.getShipping_fee()));
		map.put("order_price",str_money);
		map.put("oid",goodsOrderInfo.getId());
		// No request is made here; the map with order_sn, order_price and oid goes to the host as
		// what 2.
		Message message = new Message();
		message.obj = map;
		message.what = 2;
		handler.sendMessage(message);
	}

	// 再次购买加入购物车
	protected void addGouWuChe(GoodsOrderInfo goodsOrderInfo) {
		List<GoodsOrderInfo.ShopInfo> shop = goodsOrderInfo.getShop();
		for (int i = 0; i < shop.size(); i++) {
			//是赠品不加入购物车
			if(shop.get(i).getIs_giveaway().equals("0")){
			// Each non-gift item (is_giveaway 0) gets its own add_cart request. Its attribute
			// values are appended to its name, so Shirt with Red and L becomes Shirt Red L.
			String goods_name = shop.get(i).getName();
			for (int j = 0; j < shop.get(i).getValue().size(); j++) {
				goods_name += " "+shop.get(i).getValue().get(j).getAttr_value();
			}
			HashMap<String,String > map = new HashMap<>();
			map.put("dhkj","dhkj");
			map.put("user_id",user_id);
			map.put("number",shop.get(i).getNum());
			map.put("goods_id",shop.get(i).getGoods_slave_id());
			map.put("goods_name",goods_name);
			// The add_cart response is ignored.
			MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/add_cart", TAG, map, new MyStringCallBack() {
				@Override
				public void stringReturn(String result) {

				}
			});
		}
		}
		// The toast and what 1 follow as soon as the requests are issued, without waiting for any
		// answer.
		Toast.makeText(context,"添加购物车成功",Toast.LENGTH_SHORT).show();
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	//删除订单弹窗
	private void dialog(final int position) {
		final DialogShowUtils ad = new DialogShowUtils(context, true);
		ad.setTitle("确认删除订单吗？");
		ad.setMessage("删除之后可以从电脑端订单回收站中恢复");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request goes out first, then the row is removed locally and the list
				// refreshed before the server answers. position is the one captured when the row
				// was bound.
				delete(list.get(position));
				list.remove(position);
				notifyDataSetChanged();
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	// 订单删除
	protected void delete(GoodsOrderInfo goodsOrderInfo) {
		// Reads the userid preference again instead of using the field.
		String user_id = SharedPreferencesUtil.getStringData(context, "userid", "");
		// 订单id
		String oid = goodsOrderInfo.getId();
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("oid", oid);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/delete_order", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// getString throws if status is missing, which lands in the catch; only 1003
					// counts as success.
					String status = json.getString("status");
					if (status.equals("1003")) {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						// The confirm handler has already removed the row by the time this runs.
						// Size 0 therefore means the last order was deleted, and the host gets
						// what 3.
						if (list.size()==0){
							Message message = new Message();
							message.what = 3;
							handler.sendMessage(message);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void dialogShou(final GoodsOrderInfo goodsOrderInfo) {

		// The button labelled 确定 is registered as the negative button and is the one that sends
		// confirm_order. The button labelled 取消 only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请收到货后再点击“确定”，否则可能钱货两空！")
				.setPositiveButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HashMap<String, String> map = new HashMap<>();
						map.put("dhkj", "dhkj");
						map.put("user_id", user_id);
						map.put("oid", goodsOrderInfo.getId());
						// user_name comes from the name preference and is empty if unset.
						map.put("user_name",SharedPreferencesUtil.getStringData(context,"name",""));
						MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/confirm_order", TAG, map, new MyStringCallBack() {
							@Override
							public void stringReturn(String result) {
								try {
									JSONObject json = new JSONObject(result);
									String status = json.getString("status");
									// On 1003 the app opens HomeActivity and the host gets what 1;
									// any other status shows a retry toast.
									if (status.equals("1003")) {
										Toast.makeText(context,"确认收货成功",Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(context, HomeActivity.class);
										context.startActivity(intent);
										Message message = new Message();
										message.what = 1;
										handler.sendMessage(message);
									} else {
										Toast.makeText(context, "确认收货失败，请重试", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}})
				.create();
		builder.show();
	}



	/**
	 * Views of one order row, stored as the row's tag for reuse.
	 */
	class ViewHolder {
		ListViewForScrollView lv_goods_dingdan;
		// 订单价格
		TextView tv_total_price;
		// 状态
		TextView tv_quxiao;
		// ShenHe   审核
		TextView tv_ShenHe;
		// 黄色按钮
		TextView tv_btn_yellow;
		// 灰色按钮
		TextView tv_btn_ccc;
		//删除
		ImageView image_delete;
		// 不可点击
		TextView tv_enabled;
	}
}
