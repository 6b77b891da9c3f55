/*
 * Binds each saved group-buy offer to a list row, and lets the user call the service line or book
 * the offer. The constructor reads the logged-in phone and user id from shared preferences once,
 * and convert reads the service number again for each row. convert compares the offer's stop date
 * with today. Expired rows are greyed and lose their click handlers; active rows get a call dialog
 * on the phone text and a booking request on the action text. addYvYue sends the booking and picks
 * a result dialog from the response status code.
 */
package com.gartania.toucw.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TuanGouSCBean;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanGouShouCangAdapter extends CommonAdapter<TuanGouSCBean> {
    private static final String TAG = "TuanGouShouCangAdapter";
    /**
     * Read only once in the constructor, so a later login change is not seen by this adapter
     * instance.
     */
    private String phone;
    private String user_id;
    private Context context;
    public TuanGouShouCangAdapter(Context context, List<TuanGouSCBean> mDatas,
                                  int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        phone = SharedPreferencesUtil.getStringData(context,
                "login_mobile", "");
        user_id = SharedPreferencesUtil.getStringData(context,
                "userid", "");
        this.context = context;
    }
    @Override
    public void convert(ViewHolder holder, final TuanGouSCBean item) {
        final TextView tv_price = holder.getView(R.id.text_jiage);
        final TextView tv_stop_date = holder.getView(R.id.text_stop_date);
        final TextView tv_style_name = holder.getView(R.id.text_style_name);
        final TextView tv_phone = holder.getView(R.id.tv_phone_tuansc);
        final TextView tv_onclick = holder.getView(R.id.tv_onclick);
        final TextView tv_activity_type = holder.getView(R.id.text_activity_type_tuangou);
        final TextView tv_stop = holder.getView(R.id.tv_stop);
        // The price goes through StringUtils.saveTwoPoints with 10000 and is shown with the 万 (ten
        // thousand) unit suffix.
        tv_price.setText(StringUtils.saveTwoPoints(item.getGroup_purchase_price(),10000)+"万");
        tv_stop_date.setText(item.getStop_date());
        tv_style_name.setText(item.getStyle_name());
        // Read for every bound row, so a changed service number appears on the next bind; the call
        // dialog later dials whatever text this view holds.
        String service_tel = SharedPreferencesUtil.getStringData(context,
                "service_tel", "");
        tv_phone.setText(service_tel);
        Calendar cal= Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the month+1 below: a MONTH of 0 becomes "1" in the
        // string.
        int month=cal.get(Calendar.MONTH);
        int day=cal.get(Calendar.DAY_OF_MONTH);
        // Turning today into text and parsing it back with the same pattern drops the time of day,
        // so both dates compare at midnight; the unpadded month and day are still read by the
        // yyyy-MM-dd pattern.
        String today =year+"-"+(month+1)+"-"+day;
        String stop_date = item.getStop_date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(today);
            date2 = sdf.parse(stop_date);
            //比较
            if (date2.before(date1)){
                // Reached only when the stop date is strictly earlier than today, so an offer that
                // ends today still counts as active; clearing the listeners makes expired rows
                // ignore taps.
                tv_style_name.setTextColor(Color.GRAY);
                tv_price.setTextColor(Color.GRAY);
                tv_activity_type.setTextColor(Color.GRAY);
                tv_phone.setTextColor(Color.GRAY);
                tv_onclick.setTextColor(Color.GRAY);
                tv_stop.setVisibility(View.VISIBLE);
                tv_phone.setOnClickListener(null);
                tv_onclick.setOnClickListener(null);
            }else{
                // This branch sets every colour, visibility and listener that the expired branch
                // changes, so views bound in one state are fully reset when bound in the other.
                tv_style_name.setTextColor(Color.BLACK);
                tv_price.setTextColor(context.getResources().getColor(R.color.yellow));
                tv_activity_type.setTextColor(context.getResources().getColor(R.color.yellow));
                tv_phone.setTextColor(Color.BLACK);
                tv_onclick.setTextColor(Color.BLACK);
                tv_stop.setVisibility(View.GONE);
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_phone();
                    }

                    // Builds the call confirmation with the number currently shown in tv_phone as
                    // its message.
                    private void dialog_phone() {
                        final DialogShowUtils ad = new DialogShowUtils(mContext,true);
                        ad.setTitle("优驾商城提示");
                        ad.setMessage(tv_phone.getText().toString().trim());
                        ad.setPositiveButton("呼叫", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Uri telUri = Uri.parse("tel:" + tv_phone.getText().toString().trim());
                                Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                                // The call only starts when CALL_PHONE is already granted.
                                // Otherwise the permission is asked for and the dialog stays open.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    mContext.startActivity(intent);
                                    ad.dismiss();
                                } else {
                                    // mContext must be an Activity here because it is cast for the
                                    // permission request; request code 1 is passed to that
                                    // activity's permission result callback.
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        ad.setNegativeButton("取消",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ad.dismiss();
                            }
                        });
                    }
                });

                tv_onclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends a new request, and a repeated booking is reported back by
                        // the server's 1014 status.
                        addYvYue(item.getGroup_id(),item.getStyle_name());
                    }
                });
            }
        } catch (ParseException e) {
            // If either date fails to parse, the row keeps whatever colours, visibility and
            // listeners its views already had.
            e.printStackTrace();
        }
    }
    /**
     * 添加预约
     * @param group_id
     * @param group_name
     */
    protected void addYvYue(String group_id, String group_name) {
        // The request parameters are the fixed dhkj and a_i fields, the stored user id, and the
        // offer's group id and style name.
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        //用户id
        map.put("user_id", user_id);
        //团购id
        map.put("group_id", group_id);

        //团购车系
        map.put("group_name", group_name);
        //请求网络数据
        MyOkHttpUtils.downjson("http://api.youjia.example/interface/Group/subGroup", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                //解析json数据
                try {
                    // Invalid JSON or a missing status key throws JSONException, which is only
                    // printed, so the user sees no dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    Object obj = jsonObject.get("status");
                    // equals(1003) matches only when org.json returned status as an Integer; a
                    // status sent as a string, or any code other than 1003 and 1014, shows
                    // nothing. For 1003 the message is the phone as formatted by
                    // StringUtils.setPhone, followed by a success line.
                    if (obj.equals(1003)) {
                        String str = StringUtils.setPhone(phone)+"\n预约成功";
                        dialog_yvyue(str);
                    } else if (obj.equals(1014)) {
                        String str = "您已经预约过了";
                        dialog_yvyue(str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Builds a one-button notice whose button only dismisses it.
            private void dialog_yvyue(String str) {
                final DialogShowUtils ad = new DialogShowUtils(mContext,true);
                ad.setTitle("优驾商城提示");
                ad.setMessage(str);
                ad.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });
    }

}
