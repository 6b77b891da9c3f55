/*
 * Binds each ShaixuanInfo offer to an item_list_zonghe row showing store, city, full address,
 * deadline, phone, price in units of ten thousand and a group-buy or promotion label. getView
 * wires each tappable part of the row to its own screen: reputation, dialler, store page,
 * location, deposit info, or a booking request. Booking goes through setYuyueOnclick, which checks
 * the stored login flag before requestListYuyue posts the offer to the server. parser then reads
 * the reply and showDialog reports it. The style_name and car_id given to the constructor are
 * shared by every booking made from this list.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.BZJShowActivity;
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.activity.DingWeiActivity;
import com.gartania.toucw.activity.ShangjiaKoubeiActivity;
import com.gartania.toucw.bean.ShaixuanInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShaixuanInfo> list;
    /**
     * Holds the activity type of the row bound most recently; getView overwrites it on every call,
     * so it does not describe any particular row once binding moves on.
     */
    private String type;
    private static final String TAG = "CarDetailsAdapter";
    /**
     * Sent as style_name in every booking request, the same value for every row.
     */
    private String style_name;
    /**
     * Sent as car_style_id in every booking request, alongside the row's own offer and seller ids.
     */
    private String car_id;
    public CarDetailsAdapter(Context context, List<ShaixuanInfo> list,String style_name,String car_id) {
        this.context = context;
        this.list = list;
        this.style_name=style_name;
        this.car_id = car_id;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Row views are inflated and looked up only when ListView has no recycled row; a recycled
        // row carries its ViewHolder as its tag, so the lookups are skipped.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_zonghe, parent, false);
            vh.lin = (RelativeLayout) convertView.findViewById(R.id.relative_list_zonghe);
            vh.tv_car = (TextView) convertView.findViewById(R.id.textView_mendian_list_zonghe);
            vh.tv_city = (TextView) convertView.findViewById(R.id.textView_city_list_zonghe);
            vh.tv_dizhi = (TextView) convertView.findViewById(R.id.textView_dizhi_list_zonghe);
            vh.tv_time = (TextView) convertView.findViewById(R.id.textView_time_list_zonghe);
            vh.tv_price = (TextView) convertView.findViewById(R.id.textView_price_list_zonghe);
            vh.tv_koubei = (TextView) convertView.findViewById(R.id.koubei_list_zonghe);
            vh.tv_phone = (TextView) convertView.findViewById(R.id.dianhua_list_zonghe);
            vh.tv_yuyue = (TextView) convertView.findViewById(R.id.yuyue_list_zonghe);
            vh.iv = (ImageView) convertView.findViewById(R.id.imageView_list_zonghe);
            vh.rel_item_dianpu = (RelativeLayout) convertView.findViewById(R.id.rel_item_dianpu);
            vh.tv_activity = (TextView) convertView.findViewById(R.id.txt_list_zonghe_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Each bind resets text, visibility and listeners, because a recycled row still holds the
        // previous offer's values and click handlers.
        if (list != null && list.size() > 0) {
            final ShaixuanInfo info = this.list.get(position);
            vh.tv_car.setText(info.getStore());
            vh.tv_city.setText(info.getCity());
            // Province and city get 省 and 市 appended, while area and place are joined as they are;
            // e.g. A, B, C, D become "A省B市CD".
            vh.tv_dizhi.setText(info.getProvince_name() + "省" + info.getCity_name() + "市" + info.getArea_name() + info.getPlace());
            vh.tv_time.setText("截至日期 " + info.getStop_date());
            final String mobile_phone = info.getMobile_phone();
            final String tel = info.getTel();
            // The landline tel wins over mobile_phone; when both are empty the text is cleared so
            // a recycled row does not keep an old number.
            if (!StringUtils.isEmpty(tel)) {
                vh.tv_phone.setText(tel);
            } else if (!StringUtils.isEmpty(mobile_phone)) {
                vh.tv_phone.setText(mobile_phone);
            } else {
                vh.tv_phone.setText("");
            }
            // Price is stored in yuan and shown in 万: "123456" gives 12.3456, formatted as
            // "12.35万"; "5000" gives "0.50万", since the pattern keeps one integer digit and two
            // decimals. Double.valueOf throws NumberFormatException if the string is not numeric.
            double money = Double.valueOf(info.getCar_price()) / 10000;
            DecimalFormat df = new DecimalFormat("######0.00");
            vh.tv_price.setText(df.format(money) + "万");
            type = info.getActivity_type();
            // Only activity type "1" is group-buy; any other value, including null, shows 促销.
            if ("1".equals(type)) {
                vh.tv_activity.setText("团购");
            }else{
                vh.tv_activity.setText("促销");
            }
            // The deposit icon is hidden with INVISIBLE, which keeps its space, so the row layout
            // is the same for bonded and non-bonded stores.
            if ("1".equals(info.getIs_bond())) {
                vh.iv.setVisibility(View.VISIBLE);
                vh.iv.setImageResource(R.mipmap.baozhengjin);
            } else {
                vh.iv.setVisibility(View.INVISIBLE);
            }
            // 设置报证金点击事件
            setLinster(vh.iv);
            // 设置预约点击事件
            setYuyueOnclick(vh.tv_yuyue, position);
            // 设置地址设置点击事件
            setBD(vh.lin, position);
            // 设置口碑按钮的点击事件
            vh.tv_koubei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same address string and activity label the row shows, plus the
                    // store id and bond flag, to the reputation screen.
                    Intent intent = new Intent(context, ShangjiaKoubeiActivity.class);
                    intent.putExtra("mendian", info.getStore());
                    intent.putExtra("city", info.getCity());
                    intent.putExtra("dizhi", info.getProvince_name() + "省" + info.getCity_name() + "市" + info.getArea_name() + info.getPlace());
                    intent.putExtra("time", info.getStop_date());
                    intent.putExtra("price", info.getCar_price());
                    intent.putExtra("fields_value", info.getStore());
                    intent.putExtra("fields_id", info.getId());
                    intent.putExtra("is_bond", info.getIs_bond());
                    // Reads the type from the info captured for this row instead of the shared
                    // type field, which may by now hold another row's value.
                    String type = info.getActivity_type();
                    if ("1".equals(type)) {
                        intent.putExtra("tv_activity", "团购");
                    }else {
                        intent.putExtra("tv_activity", "促销");
                    }
                    context.startActivity(intent);
                }
            });
            // The number is read from the TextView after the tel/mobile choice above and captured
            // for the click, so the dialler opens with exactly what the row shows; ACTION_DIAL
            // only prefills the number and does not place the call.
            final String dianhua = vh.tv_phone.getText().toString().trim();
            vh.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri telUri = Uri.parse("tel:" + dianhua);
                    Intent returnIt = new Intent(Intent.ACTION_DIAL,
                            telUri);
                    context.startActivity(returnIt);
                }
            });
            vh.rel_item_dianpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_address_id = info.getUser_address_id();
                    Intent intent = new Intent(context, DianPuActivity.class);
                    intent.putExtra("user_address_id", user_address_id);
                    intent.putExtra("type", info.getType());
                    intent.putExtra("company_type", info.getCompany_type());
                    // 传递定位的地址
                    String lon = SharedPreferencesUtil.getStringData(context, "lon", "");
                    String lat = SharedPreferencesUtil.getStringData(context, "lat", "");
                    intent.putExtra("lon", lon);
                    intent.putExtra("lat", lat);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * 添加地址设置点击事件的方法
     * @param lin
     * @param p
     */
    private void setBD(RelativeLayout lin, final int p) {
        lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the location screen with the saved coordinates, which are empty strings if
                // none were stored.
                Intent intent_bd = new Intent(context, DingWeiActivity.class);
                String lon = SharedPreferencesUtil.getStringData(context, "lon", "");
                String lat = SharedPreferencesUtil.getStringData(context, "lat", "");
                intent_bd.putExtra("lon", lon);
                intent_bd.putExtra("lat", lat);
                context.startActivity(intent_bd);
            }
        });
    }

    /**
     * 添加预约点击事件的方法
     * @param tv
     * @param p
     */
    private void setYuyueOnclick(TextView tv, final int p) {
        tv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // isLogin defaults to "0", so a user who never logged in is sent to LoginActivity
                // and no request is made; only "1" triggers the booking.
                String stringData = SharedPreferencesUtil.getStringData(context, "isLogin", "0");
                if ("1".equals(stringData)) {
                    requestListYuyue(p);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * 预约的请求
     */
    public void requestListYuyue(final int p) {
        // Builds the booking form from row p's offer id, price and seller, plus the adapter's
        // car_id and style_name; user_id is empty if none is stored and subscribe_type is fixed at
        // "2". The list is read at click time, so p refers to whatever entry is at that position
        // then. The reply arrives in stringReturn and goes to parser.
        String user_id = SharedPreferencesUtil.getStringData(context, "userid", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("a_i", "a");
        map.put("car_offer_id", list.get(p).getCar_offer_id());
        map.put("car_price", list.get(p).getCar_price());
        map.put("car_style_id", car_id);
        map.put("dhkj", "dhkj");
        map.put("seller_id", list.get(p).getSeller_id());
        map.put("user_id", user_id);
        map.put("style_name",style_name);
        map.put("subscribe_type","2");
        MyOkHttpUtils.downjson("http://api.autoportal.example/interface/Updateversion/addbespeck", "CarDetailsAdapter", map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parser(result);
            }
        });
    }

       private void parser(String json){
           try {
               // Status 1003 with data "1" reports success, using the stored login mobile
               // formatted by StringUtils.setPhone. 2001 means already booked and 2002 means the
               // user's own listing. Status 1003 with other data, and any other status, show
               // nothing. A malformed body or a missing status or data key throws JSONException,
               // which is printed and dropped without a dialog.
               JSONObject object = new JSONObject(json);
               String status = object.getString("status");
               if (status.equals("1003")) {
                   String data = object.getString("data");
                   if (data.equals("1")) {
                       showDialog(StringUtils.setPhone(SharedPreferencesUtil.getStringData(context, "login_mobile", "")) + "\n预约成功");
                   }
               } else if (status.equals("2001")) {
                   showDialog("您已预约过了");
               } else if (status.equals("2002")) {
                   showDialog("自己发布的不能预约");
               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
       }

    private void showDialog(String content){
        // Builds the dialog with false as its second constructor argument, then sets a fixed
        // title, the given message and a single confirm button that dismisses it.
        final DialogShowUtils ad = new DialogShowUtils(context, false);
        ad.setTitle("悦行提示");
        ad.setMessage(content);
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }
    /**
     * 添加报证金的点击事件的方法
     * @param image
     */
    private void setLinster(ImageView image) {
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every deposit icon opens the same BZJShowActivity, with no row data attached.
                Intent intent = new Intent(context, BZJShowActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's child views after the first findViewById pass and is stored as the row's
     * tag.
     */
    class ViewHolder {
        RelativeLayout lin;
        TextView tv_car;
        TextView tv_city;
        TextView tv_dizhi;
        TextView tv_time;
        TextView tv_price;
        TextView tv_koubei;
        TextView tv_phone;
        TextView tv_yuyue;
        ImageView iv;
        RelativeLayout rel_item_dianpu;
        TextView tv_activity;
    }
}
