/*
 * Order confirmation screen. initMyView totals the checked cart items: piece count, price, the
 * voucher coin ceiling, and whether coins, coupons and points are allowed for every item. loadData
 * then fetches the default address, the account amounts and the usable coupons. Each row opens a
 * picker for a result, and onActivityResult stores what the picker returns and redraws the account
 * texts and the price summary. commit posts the whole selection with the computed amount to pay,
 * and the returned pay_status decides whether the paid screen or the order list opens next.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.bean.GouWuCheDataInfo;
import com.gartania.toucw.bean.ShouHuoDiZhiInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单（extras checkedlist：购物车中选中结算的商品，yunfei：运费）。
 * 收货地址（ShouHuoDiZhiActivity）、商品清单（OrderGoodsListActivity）、发票（TicketMessageActivity）、
 * 优惠券（UseOfDiscountCouponActivity）、代金币 / 账户余额 / 积分（AccountActivity2 / 1 / 3），然后提交订单。
 * 应用中没有支付 SDK：提交后的付款一步总是“未支付”，订单留在“待付款”。
 */
public class QueRengOrderActivity extends BaseActivity {
	private static final String TAG = "QueRengOrderActivity";
	/**
	 * These codes only tell onActivityResult which picker returned; they just need to be distinct.
	 */
	private static final int REQUEST_ADDRESS = 1;
	private static final int REQUEST_TICKET = 2;
	private static final int REQUEST_COUPON = 3;
	private static final int REQUEST_BALANCE = 4;
	private static final int REQUEST_GOLD = 5;
	private static final int REQUEST_INTEGRAL = 6;

	private ArrayList<GouWuCheDataInfo> list;
	/**
	 * Shipping fee from the intent; getPay adds it to the goods total.
	 */
	private float yunfei;
	private String user_id;
	/**
	 * Comma-joined ids of the checked items in list order, for example "7,9"; initMyView builds
	 * them and loadData and commit send them.
	 */
	private String goods_cart_id = "", goods_id = "";
	private int goods_num;
	/**
	 * Sum of unit price times quantity, computed once in initMyView; it is used for the coupon
	 * threshold, the coupon query and the amount to pay.
	 */
	private double goods_price;
	/**
	 * Null until loadData's default address or the address picker sets one; commit refuses to send
	 * without it.
	 */
	private ShouHuoDiZhiInfo address;
	/**
	 * setTicket shows company_name and invoice_cat only when is_invoice is "1"; the ticket picker
	 * returns all three values.
	 */
	private String is_invoice = "0", company_name = "", invoice_cat = "";
	private ArrayList<CouponInfo> coupons;
	/**
	 * The chosen coupon, or null; it only lowers the price when goods_price reaches its full
	 * value.
	 */
	private CouponInfo coupon;
	// count 为剩余可用，used 为本单已用，与 AccountActivity1/2/3 的 extras 相同
	private String balance_count = "", balance_used = "";
	/**
	 * gold_limit holds the formatted coin ceiling built in initMyView.
	 */
	private String gold_count = "", gold_used = "", gold_limit;
	private String integral_count = "", integral_used = "";
	// 所选商品是否都允许使用代金币、优惠券、积分
	private boolean can_gold = true, can_coupon = true, can_integral = true;
	private TextView tv_consignee, tv_address, tv_ticket, tv_coupon, tv_gold, tv_balance, tv_integral;
	private TextView tv_goods_price, tv_yunfei, tv_discount, tv_pay;
	private EditText edit_note;
	private Button btn_commit;
	/**
	 * Every money amount shown or sent goes through this format with two decimals; for example,
	 * 12.5 becomes 12.50.
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "确认订单", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_queren_order;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initMyView() {
		Bundle bundle = getIntent().getExtras();
		// Precondition: the intent carries checkedlist, because the loop below reads it without a
		// null check.
		list = (ArrayList<GouWuCheDataInfo>) bundle.getSerializable("checkedlist");
		yunfei = bundle.getFloat("yunfei");
		user_id = getParameter("userid", "");
		tv_consignee = (TextView) findViewById(R.id.tv_order_consignee);
		tv_address = (TextView) findViewById(R.id.tv_order_address);
		tv_ticket = (TextView) findViewById(R.id.tv_order_ticket);
		tv_coupon = (TextView) findViewById(R.id.tv_order_coupon);
		tv_gold = (TextView) findViewById(R.id.tv_order_gold);
		tv_balance = (TextView) findViewById(R.id.tv_order_balance);
		tv_integral = (TextView) findViewById(R.id.tv_order_integral);
		tv_goods_price = (TextView) findViewById(R.id.tv_order_goods_price);
		tv_yunfei = (TextView) findViewById(R.id.tv_order_yunfei);
		tv_discount = (TextView) findViewById(R.id.tv_order_discount);
		tv_pay = (TextView) findViewById(R.id.tv_order_pay);
		edit_note = (EditText) findViewById(R.id.edit_order_note);
		btn_commit = (Button) findViewById(R.id.btn_order_commit);
		btn_commit.setOnClickListener(this);
		findViewById(R.id.linear_order_address).setOnClickListener(this);
		findViewById(R.id.linear_order_goods).setOnClickListener(this);
		findViewById(R.id.linear_order_ticket).setOnClickListener(this);
		findViewById(R.id.linear_order_coupon).setOnClickListener(this);
		findViewById(R.id.linear_order_gold).setOnClickListener(this);
		findViewById(R.id.linear_order_balance).setOnClickListener(this);
		findViewById(R.id.linear_order_integral).setOnClickListener(this);
		coupons = new ArrayList<>();

		// 代金币最多可用：各商品的抵用现金乘以数量
		double limit = 0;
		for (int i = 0; i < list.size(); i++) {
			GouWuCheDataInfo info = list.get(i);
			// The quantity is parsed as a double and truncated to an int, for example "2" gives 2;
			// an empty value counts as 0, so that item adds nothing.
			int num = (int) toDouble(info.getCart_number());
			goods_num += num;
			// Example: items at 30 x 2 with cash_number 5 and 15 x 1 with cash_number 0 give
			// goods_price 75, limit 10 and goods_num 3.
			goods_price += toDouble(info.getGoods_price()) * num;
			limit += toDouble(info.getCash_number()) * num;
			// &= keeps each flag true only if every item has status "1"; a single item without it
			// turns that option off for the whole order.
			can_gold &= "1".equals(info.getCash_status());
			can_coupon &= "1".equals(info.getCoupon_status());
			can_integral &= "1".equals(info.getIntegral_status());
			// The separator is skipped for the first item, so the joined strings have no leading
			// comma.
			goods_cart_id += (i == 0 ? "" : ",") + info.getGoods_cart_id();
			goods_id += (i == 0 ? "" : ",") + info.getGoods_id();
		}
		gold_limit = df.format(limit);
		// The summary shows the first item's name, the number of kinds when there are more than
		// one, and the total piece count.
		if (list.size() > 0) {
			((TextView) findViewById(R.id.tv_order_goods)).setText(list.get(0).getGoods_name()
					+ (list.size() > 1 ? " 等" + list.size() + "种" : "") + "  共" + goods_num + "件");
		}
		// These first run with the default values; the server replies and picker results call them
		// again.
		setTicket();
		setAccounts();
		setPrice();
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		// 结算页信息：默认收货地址、账户余额、代金币、积分
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", user_id);
		params.put("goods_cart_id", goods_cart_id);
		MyOkHttpUtils.downjson(API.COMMIT_ORDER_ONE, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if ("1003".equals(json.optString("status"))) {
						JSONObject data = json.getJSONObject("data");
						JSONObject addr = data.optJSONObject("address");
						// A default address is used only while none is chosen, so a reply that
						// arrives after the user picked one does not overwrite it.
						if (addr != null && address == null) {
							address = new ShouHuoDiZhiInfo(addr.optString("goods_address_id"), addr.optString("consignee"),
									addr.optString("address"), addr.optString("mobile_number"), addr.optString("is_default"),
									addr.optString("province"), addr.optString("city"), addr.optString("district"),
									addr.optString("district_id"), addr.optString("city_id"), addr.optString("province_id"));
							setAddress();
						}
						// Only the available counts are refreshed; any amount already marked as
						// used stays unchanged.
						balance_count = data.optString("user_money");
						gold_count = data.optString("cash_number");
						integral_count = data.optString("integral");
						setAccounts();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// 所选商品可用的优惠券
		HashMap<String, String> params2 = new HashMap<>();
		params2.put("dhkj", "dhkj");
		params2.put("a_i", "a");
		params2.put("user_id", user_id);
		params2.put("goods_id", goods_id);
		// The coupon query sends the goods total without shipping, formatted with two decimals.
		params2.put("price", df.format(goods_price));
		MyOkHttpUtils.downjson(API.DISCOUNT_NUMBER, TAG, params2, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					JSONArray data = json.optJSONArray("data");
					if ("1003".equals(json.optString("status")) && data != null) {
						coupons.clear();
						// Replaces the coupon list in place; the coupon picker receives this list
						// when it is opened.
						coupons.addAll(JSON.parseArray(data.toString(), CouponInfo.class));
						setAccounts();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private double toDouble(String s) {
		// Strings that StringUtils.isEmpty accepts give 0; other text goes to Double.valueOf,
		// which throws on a non-number.
		return StringUtils.isEmpty(s) ? 0 : Double.valueOf(s);
	}

	private void setAddress() {
		tv_consignee.setText(address.getConsignee() + "  " + address.getMobile_number());
		tv_address.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
	}

	private void setTicket() {
		if ("1".equals(is_invoice)) {
			// invoice_cat can come back null from the picker, in which case only the company name
			// is shown.
			tv_ticket.setText(company_name + (invoice_cat == null ? "" : " " + invoice_cat));
		} else {
			tv_ticket.setText("不开发票");
		}
	}

	private void setAccounts() {
		// "Not allowed" takes priority over any chosen coupon; otherwise the chosen coupon is
		// shown, or else the number of usable coupons.
		if (!can_coupon) {
			tv_coupon.setText("不可用");
		} else if (coupon != null) {
			tv_coupon.setText(coupon.getCoupon_name() + " -¥" + StringUtils.saveTwoPoints(coupon.getReduce(), 1));
		} else {
			tv_coupon.setText(coupons.size() + "张可用");
		}
		// A used amount replaces the available one. Balance has no allow flag, unlike coupons,
		// coins and points.
		if (!StringUtils.isEmpty(balance_used)) {
			tv_balance.setText("-¥" + balance_used);
		} else {
			tv_balance.setText("可用¥" + df.format(toDouble(balance_count)));
		}
		if (!can_gold) {
			tv_gold.setText("不可用");
		} else if (!StringUtils.isEmpty(gold_used)) {
			tv_gold.setText("-¥" + gold_used);
		} else {
			tv_gold.setText("可用¥" + df.format(toDouble(gold_count)));
		}
		if (!can_integral) {
			tv_integral.setText("不可用");
		} else if (!StringUtils.isEmpty(integral_used)) {
			// Points are shown as money at 100 points per yuan; for example, 250 used points show
			// -¥2.50.
			tv_integral.setText("-¥" + df.format(toDouble(integral_used) / 100));
		} else {
			tv_integral.setText("可用" + (StringUtils.isEmpty(integral_count) ? "0" : integral_count) + "分");
		}
	}

	/**
	 * 优惠合计：满足满减条件的优惠券、账户余额、代金币，以及积分（每100分抵1元）
	 */
	private double getDiscount() {
		// Example: balance 10, coins 5, 300 points, and a coupon with full 50 and reduce 8 on
		// goods of 75 give 10 + 5 + 3 + 8 = 26.
		double discount = toDouble(balance_used) + toDouble(gold_used) + toDouble(integral_used) / 100;
		// The threshold is compared with goods only, not shipping; a coupon whose full value is
		// not reached adds nothing but stays selected.
		if (coupon != null && goods_price >= toDouble(coupon.getFull())) {
			discount += toDouble(coupon.getReduce());
		}
		return discount;
	}

	private double getPay() {
		// Clamped at 0, so a discount larger than goods plus shipping gives 0.00 to pay instead of
		// a negative amount.
		return Math.max(0, goods_price + yunfei - getDiscount());
	}

	private void setPrice() {
		tv_goods_price.setText("商品金额：¥" + df.format(goods_price));
		tv_yunfei.setText("运费：¥" + df.format(yunfei));
		tv_discount.setText("优惠：-¥" + df.format(getDiscount()));
		tv_pay.setText("实付款：¥" + df.format(getPay()));
	}

	private void commit() {
		// The address is the only field checked here; other problems come back as status codes
		// from the server.
		if (address == null) {
			showToast("请选择收货地址");
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", user_id);
		params.put("goods_cart_id", goods_cart_id);
		params.put("goods_address_id", address.getGoods_address_id());
		params.put("shipping_fee", df.format(yunfei));
		params.put("is_invoice", is_invoice);
		params.put("company_name", company_name == null ? "" : company_name);
		params.put("invoice_cat", invoice_cat == null ? "" : invoice_cat);
		params.put("coupon_code", coupon == null ? "" : coupon.getCoupon_code());
		// An unused account is sent as an empty string, because getUsed turns zero into "".
		params.put("user_money", balance_used);
		params.put("cash_number", gold_used);
		params.put("integral", integral_used);
		params.put("note", edit_note.getText().toString().trim());
		// The amount this screen computed is sent as order_price.
		params.put("order_price", df.format(getPay()));
		// Disabled while the request is pending to block a second submit; it is enabled again at
		// the start of the reply callback.
		btn_commit.setEnabled(false);
		MyOkHttpUtils.downjson(API.COMMIT_ORDER, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				btn_commit.setEnabled(true);
				try {
					JSONObject json = new JSONObject(result);
					String status = json.optString("status");
					if ("1003".equals(status)) {
						JSONObject data = json.getJSONObject("data");
						if ("1".equals(data.optString("pay_status"))) {
							// 服务器已用余额、代金币等抵扣全部金额并记为已付款
							Intent intent = new Intent(QueRengOrderActivity.this, PayWinActivity.class);
							intent.putExtra("oid", data.optString("oid"));
							startActivity(intent);
						} else {
							// 没有支付 SDK 可以拉起付款：付款一步总是“未支付”，订单在“待付款”中
							showToast("订单已提交，尚未付款");
							Intent intent = new Intent(QueRengOrderActivity.this, MyGoodsDingdanActivity.class);
							intent.putExtra("order_type", 2);
							startActivity(intent);
						}
						// finish runs after both success branches, so going back from the next
						// screen does not return to this form.
						finish();
					} else if ("3004".equals(status)) {
						showToast("超过限购");
					} else if ("3005".equals(status)) {
						showToast("库存不足");
					} else {
						showToast("订单提交失败，请稍后再试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linear_order_address:
			Intent intent_address = new Intent(this, ShouHuoDiZhiActivity.class);
			// The address screen is opened with isQueRen set to true, and its choice comes back in
			// the info extra.
			intent_address.putExtra("isQueRen", true);
			startActivityForResult(intent_address, REQUEST_ADDRESS);
			break;
		case R.id.linear_order_goods:
			Intent intent_goods = new Intent(this, OrderGoodsListActivity.class);
			Bundle bundle_goods = new Bundle();
			// The goods list is passed for display only; this screen expects no result back.
			bundle_goods.putSerializable("goods", list);
			intent_goods.putExtras(bundle_goods);
			intent_goods.putExtra("goods_num", String.valueOf(goods_num));
			startActivity(intent_goods);
			break;
		case R.id.linear_order_ticket:
			Intent intent_ticket = new Intent(this, TicketMessageActivity.class);
			intent_ticket.putExtra("is_invoice", is_invoice);
			intent_ticket.putExtra("company_name", company_name);
			intent_ticket.putExtra("invoice_cat", invoice_cat);
			startActivityForResult(intent_ticket, REQUEST_TICKET);
			break;
		case R.id.linear_order_coupon:
			if (!can_coupon) {
				showToast("所选商品不能使用优惠券");
				break;
			}
			Intent intent_coupon = new Intent(this, UseOfDiscountCouponActivity.class);
			Bundle bundle_coupon = new Bundle();
			// Passes the coupons loaded so far; if the coupon reply has not arrived yet, the list
			// is empty.
			bundle_coupon.putSerializable("Coupons", coupons);
			intent_coupon.putExtras(bundle_coupon);
			startActivityForResult(intent_coupon, REQUEST_COUPON);
			break;
		case R.id.linear_order_balance:
			// Balance has no allow check here, unlike coins and points.
			startAccount(AccountActivity1.class, "账户余额", balance_count, balance_used, REQUEST_BALANCE);
			break;
		case R.id.linear_order_gold:
			if (!can_gold) {
				showToast("所选商品不能使用代金币");
				break;
			}
			startAccount(AccountActivity2.class, "代金币", gold_count, gold_used, REQUEST_GOLD);
			break;
		case R.id.linear_order_integral:
			if (!can_integral) {
				showToast("所选商品不能使用积分");
				break;
			}
			startAccount(AccountActivity3.class, "积分", integral_count, integral_used, REQUEST_INTEGRAL);
			break;
		case R.id.btn_order_commit:
			commit();
			break;
		default:
			break;
		}
	}

	private void startAccount(Class<?> cls, String titleName, String count, String used, int requestCode) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("titleName", titleName);
		intent.putExtra("count", count);
		intent.putExtra("used", used);
		// Every account picker, not only the coin one, receives the coin ceiling as limit.
		intent.putExtra("limit", gold_limit);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 抵扣为 0 时视为未使用
	 */
	private String getUsed(Intent data) {
		String used = data.getStringExtra("used");
		// Example: a used value of "0" or "0.00" gives "", so the account counts as unused and
		// shows its available amount again.
		return toDouble(used) > 0 ? used : "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closing a picker without data changes nothing; resultCode is not checked, so any
		// returned data is applied.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_ADDRESS:
			ShouHuoDiZhiInfo info = (ShouHuoDiZhiInfo) data.getSerializableExtra("info");
			if (info != null) {
				address = info;
				setAddress();
			}
			break;
		case REQUEST_TICKET:
			is_invoice = data.getStringExtra("is_invoice");
			company_name = data.getStringExtra("company_name");
			invoice_cat = data.getStringExtra("invoice_cat");
			setTicket();
			break;
		case REQUEST_COUPON:
			// A reply without a coupon extra sets coupon to null, which clears the current choice.
			coupon = (CouponInfo) data.getSerializableExtra("coupon");
			break;
		case REQUEST_BALANCE:
			balance_used = getUsed(data);
			// The picker returns the remaining count together with the used amount, and both
			// replace the stored values.
			balance_count = data.getStringExtra("count");
			break;
		case REQUEST_GOLD:
			gold_used = getUsed(data);
			gold_count = data.getStringExtra("count");
			break;
		case REQUEST_INTEGRAL:
			integral_used = getUsed(data);
			integral_count = data.getStringExtra("count");
			break;
		default:
			break;
		}
		// Redraws after every result, since each picker's result can change the discount shown and
		// the amount to pay.
		setAccounts();
		setPrice();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
