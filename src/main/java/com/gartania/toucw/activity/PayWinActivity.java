/*
 * Confirms a completed payment by fetching the order's details and showing the recipient, phone,
 * address, order number and amount paid. initMyView reads the order id from the "oid" extra,
 * loadData posts it with the user id, and parseJson fills the text views from the reply. Both
 * buttons and the back key open a fresh activity and finish this one, so back never returns here.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWinActivity extends BaseActivity {
    private static final String TAG = "PayWinActivity";
    private String oid;
    private TextView tv_order_sn, tv_user_name, tv_phone, tv_address, tv_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, false, "支付成功", "1", "", 0, false);
        // loadData ignores its argument, so null is passed. It needs oid, which initMyView sets.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_win;
    }

    @Override
    public void initMyView() {
        oid = getIntent().getStringExtra("oid");
        tv_order_sn = (TextView) findViewById(R.id.tv_order_number_pay_win);
        tv_user_name = (TextView) findViewById(R.id.tv_people_name_pay_win);
        tv_phone = (TextView) findViewById(R.id.tv_phone_pay_win);
        tv_address = (TextView) findViewById(R.id.tv_address_pay_win);
        tv_price = (TextView) findViewById(R.id.tv_price_pay_win);
        findViewById(R.id.tv_look_order).setOnClickListener(this);
        findViewById(R.id.tv_back_main).setOnClickListener(this);
    }

    @Override
    public void loadData(HashMap<String, String> hashMap_values) {
        String user_id = getParameter("userid", "");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("dhkj", "dhkj");
        paramMap.put("user_id", user_id);
        paramMap.put("oid", oid);
        // The tag lets onDestroy cancel this request.
        MyOkHttpUtils.downjson("https://api.shop.example/interface/Goods_order/order_details", "PayWinActivity", paramMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parseJson(result);
            }
        });
    }


    protected void parseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optJSONObject and optString return null or empty values instead of throwing, so only
            // malformed JSON reaches the catch.
            JSONObject obj = jsonObject.optJSONObject("data");
            JSONObject detailsObj = obj.optJSONObject("detalis");
            tv_phone.setText(detailsObj.optString("mobile_number"));
            tv_address.setText(detailsObj.optString("address"));
            tv_user_name.setText(detailsObj.optString("consignee"));
            tv_order_sn.setText(detailsObj.optString("order_sn"));
            // Missing or non-numeric amounts default to 0.
            Double valueOf = detailsObj.optDouble("real_total_price", 0);
            Double valueOf2 = detailsObj.optDouble("shipping_fee", 0);
            Double valueof3 = detailsObj.optDouble("minus_price", 0);

            DecimalFormat df = new DecimalFormat("######0.00");
            // The paid amount is total plus shipping minus discount, so 100 + 10 − 5.5 gives
            // "104.50". The pattern keeps at least one integer digit and exactly two decimals, so
            // 0.5 shows as "0.50".
            tv_price.setText(df.format(valueOf + valueOf2 - valueof3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //查看订单
            case R.id.tv_look_order:
                // Opens the order list and finishes this screen, so back does not return to the
                // payment result.
                Intent intent = new Intent(this, MyGoodsDingdanActivity.class);
                startActivity(intent);
                finish();
                break;
            //返回首页
            case R.id.tv_back_main:
                Intent intent_main = new Intent(this, HomeActivity.class);
                startActivity(intent_main);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键回到首页
        if (keyCode == 4) {
            startActivity(new Intent(PayWinActivity.this, HomeActivity.class));
            finish();
            return true;
        }
        // Only the back key is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag("PayWinActivity");
    }
}
