/*
 * Shows one shop's reputation page. Shop details arrive as Intent extras and are written to the
 * header views, then the review list is fetched over HTTP with a filter code and parsed into a
 * PinglunInfo. Each response replaces the shared pinglunInfo field, which the row-tap and like
 * handlers index by list position, and rebuilds the list adapter. The four filter tabs and the
 * return from the review screen fetch the list again and move the blue highlight. Liking a row
 * updates its count and icon on screen and posts to the agree endpoint without reading the reply.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.PinglunAdapter;
import com.gartania.toucw.bean.PinglunInfo;
import com.gartania.toucw.bean.PinglunListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangjiaKoubeiActivity extends BaseActivity {

    /**
     * Has the same value as the literal tag passed to every downjson call here, which lets
     * onDestroy cancel this screen's requests with one call.
     */
    private static final String TAG = "ShangjiaKoubeiActivity";
    private String mendian = "";
    private String city = "";
    private String dizhi = "";
    private String time = "";
    private String price = "";
    private TextView tv_mendian;
    private TextView tv_city;
    private TextView tv_dizhi;
    private TextView tv_time;
    private TextView tv_price;
    private TextView tv_activity;
    private TextView tv_quanbu;
    private TextView tv_manyi;
    private TextView tv_yiban;
    private TextView tv_bumanyi;
    private TextView tv_null_shangjia_koubei;
    /**
     * Set by parserJson on each parse; the value that parse returns is what gets used, through
     * pinglunInfo.
     */
    private PinglunInfo info;
    private PinglunAdapter adapter;
    private ListView lv;
    /**
     * Latest parsed list response, or null after a parse failure; row positions in the click and
     * like handlers index into its comment list.
     */
    private PinglunInfo pinglunInfo;
    private ImageView image_bao;
    /**
     * Only the exact value "1" shows the deposit badge.
     */
    private String is_bond;
    /**
     * Taken from the Intent as is, so it can be null; it is passed on to the review screen
     * unchanged.
     */
    private String fields_value = "";
    /**
     * Defaulted to "" in loadData, so the request maps never carry a null fields_id.
     */
    private String fields_id = "";
    /**
     * Written on each row tap, but the like handler counts with its own array copy and not with
     * this field.
     */
    private int num;
    /**
     * Read with default "0" in onClick, unlike the like handler, which reads it with default "".
     */
    private String isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are interpreted by BaseActivity; initMyView's findViewById calls need the
        // layout from getLayout to be inflated already.
        initView(true, true, "商家口碑", "2", "评论", 0, false);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_shangjia_koubei;
    }

    @Override
    public void initMyView() {
        findViewById(R.id.tv_share).setOnClickListener(this);

        tv_mendian = ((TextView) findViewById(R.id.textView_mendian_shangjia_koubei));
        tv_city = ((TextView) findViewById(R.id.textView_city_shangjia_koubei));
        tv_dizhi = ((TextView) findViewById(R.id.textView_dizhi_shangjia_koubei));
        tv_time = ((TextView) findViewById(R.id.textView_time_shangjia_koubei));
        tv_price = ((TextView) findViewById(R.id.textView_price_shangjia_koubei));
        tv_quanbu = ((TextView) findViewById(R.id.textView_quanbu_shangjia_koubei));
        tv_manyi = ((TextView) findViewById(R.id.textView_manyi_shangjia_koubei));
        tv_yiban = ((TextView) findViewById(R.id.textView_yiban_shangjia_koubei));
        tv_bumanyi = ((TextView) findViewById(R.id.textView_bumanyi_shangjia_koubei));
        tv_null_shangjia_koubei = ((TextView) findViewById(R.id.tv_null_shangjia_koubei));

        lv = ((ListView) findViewById(R.id.listView_shangjia_koubei));
        image_bao = ((ImageView) findViewById(R.id.image_bao_shangjia_koubei));
        tv_activity = ((TextView) findViewById(R.id.txt_price_shangjia_koubei));

        tv_quanbu.setOnClickListener(this);
        tv_manyi.setOnClickListener(this);
        tv_yiban.setOnClickListener(this);
        tv_bumanyi.setOnClickListener(this);

        // loadData must run before requestList because it fills fields_id; in the other order the
        // first request would send the empty default.
        loadData(null);
        requestList("1");
        // "#126FA6" marks the active filter tab and "#000000" the others; onClick and
        // onActivityResult repeat the same four-colour pattern.
        tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
        tv_manyi.setTextColor(Color.parseColor("#000000"));
        tv_yiban.setTextColor(Color.parseColor("#000000"));
        tv_bumanyi.setTextColor(Color.parseColor("#000000"));

    }

    @Override
    public void loadData(HashMap<String, String> map) {
        // 初始化店铺信息
        Intent intent = getIntent();
        mendian = intent.getStringExtra("mendian");
        city = intent.getStringExtra("city");
        dizhi = intent.getStringExtra("dizhi");
        time = intent.getStringExtra("time");
        price = intent.getStringExtra("price");
        fields_value = intent.getStringExtra("fields_value");

        if (intent.getStringExtra("fields_id") == null) {
            fields_id = "";
        } else {
            fields_id = intent.getStringExtra("fields_id");
        }

        tv_mendian.setText(mendian);
        tv_city.setText(city);
        tv_dizhi.setText(dizhi);
        tv_time.setText(time);
        tv_activity.setText(intent.getStringExtra("tv_activity"));
        // The formatted price gets the 万 suffix; the 10000 argument is handled inside
        // StringUtils.saveTwoPoints.
        tv_price.setText(StringUtils.saveTwoPoints(price, 10000) + "万");

        //是否缴纳保证金
        is_bond = intent.getStringExtra("is_bond");
        if (is_bond.equals("1")) {
            image_bao.setVisibility(View.VISIBLE);
        } else {
            image_bao.setVisibility(View.GONE);
        }

        // The like listener is attached only after a row has been tapped. It keeps its own copy of
        // the count and state taken when that row was tapped.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ImageView iv = ((ImageView) view.findViewById(R.id.textView_zan_pinglun));
                final TextView tv = ((TextView) view.findViewById(R.id.textView_kan_pinglun));
                // A null count is shown as 0. Example: total_number "5" and is_praise "n" start
                // the row at 5, not liked; one tap on the icon gives 6 and zan2, a second gives 5
                // and zan.
                String number = pinglunInfo.getComment_list().get(position).getTotal_number();
                if (number == null) {
                    number = "0";
                }
                num = Integer.parseInt(number);
                // One-element arrays let the anonymous click listener change the count and state,
                // since it can capture only effectively final locals.
                final int[] rowNum = {num};

                String is_praise = pinglunInfo.getComment_list().get(position).getIs_praise();
                // Only "n" means not liked; any other value, null included, starts the row as
                // liked.
                if ("n".equals(is_praise)) {
                    flag = false;
                } else {
                    flag = true;
                }
                final boolean[] rowFlag = {flag};
                /**
                 * 点赞功能
                 */
                iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only "1" counts as logged in; any other value, the "" default included,
                        // opens LoginActivity and changes nothing.
                        String isLogin = getParameter("isLogin", "");
                        if ("1".equals(isLogin)) {
                            if (!rowFlag[0]) {
                                iv.setImageResource(R.mipmap.zan2);
                                rowNum[0]++;
                                tv.setText(rowNum[0] + "");
                                // The same request is sent for like and unlike, so the server
                                // decides which one applies; the icon and count have already
                                // changed before it is sent.
                                requestListZan(position);
                                rowFlag[0] = true;
                            } else {
                                iv.setImageResource(R.mipmap.zan);
                                rowNum[0]--;
                                tv.setText(rowNum[0] + "");
                                requestListZan(position);
                                rowFlag[0] = false;
                            }
                        } else {
                            Intent intent = new Intent(ShangjiaKoubeiActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * flage is true once the first parsed list response arrives. flag holds the like state of the last
     * tapped row.
     */
    private boolean flage = false;
    private boolean flag = false;

    /**
     * 发送点赞请求
     * @param num
     */
    public void requestListZan(int num) {
        String comment_id = pinglunInfo.getComment_list().get(num).getId();
        // An empty user_id is sent when no "userid" parameter is stored.
        String user_id = getParameter("userid", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("comment_id", comment_id);

        MyOkHttpUtils.downjson("http://api.shop.example/interface/comment/agree", "ShangjiaKoubeiActivity", map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
            }

        });
    }

    /**
     * 设置评论总览信息
     *
     * @param pinglunInfo
     */
    private void setView(PinglunInfo pinglunInfo) {
        if (pinglunInfo != null) {
            tv_manyi.setText("满意" + pinglunInfo.getY_ratio());
            tv_yiban.setText("一般" + pinglunInfo.getRatio());
            tv_bumanyi.setText("不满意" + pinglunInfo.getN_ratio());
        }
    }

    /**
     * 设置评论列表的信息
     *
     * @param pinglunInfo
     */
    private void setListView(PinglunInfo pinglunInfo) {
        if (pinglunInfo == null) {
            lv.setAdapter(null);
            tv_null_shangjia_koubei.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            tv_null_shangjia_koubei.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            adapter = new PinglunAdapter(this, pinglunInfo.getComment_list(), R.layout.item_listview_pinglun);
            lv.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 评论界面跳转
            case R.id.tv_share:
                // With the "0" default, a stored value that is neither "1" nor "0" makes this tap
                // do nothing.
                isLogin = getParameter("isLogin", "0");
                if (isLogin.equals("1")) {
                    Intent intent_pinglun = new Intent(ShangjiaKoubeiActivity.this, PingLunActivity.class);
                    // Request code 1 is sent, but onActivityResult checks only the result code.
                    intent_pinglun.putExtra("comment_type", "2");
                    intent_pinglun.putExtra("fields_id", fields_id);
                    intent_pinglun.putExtra("fields_value", fields_value);
                    startActivityForResult(intent_pinglun, 1);
                } else if (isLogin.equals("0")) {
                    Intent intent_login = new Intent(ShangjiaKoubeiActivity.this, LoginActivity.class);
                    startActivity(intent_login);

                }
                break;
            // 全部
            case R.id.textView_quanbu_shangjia_koubei:
                // The filter codes are "1" for 全部, "2" for 满意, "3" for 一般 and "4" for 不满意, sent as
                // the clickable parameter.
                requestList("1");
                tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            // 满意
            case R.id.textView_manyi_shangjia_koubei:
                requestList("2");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#126FA6"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            // 一般
            case R.id.textView_yiban_shangjia_koubei:
                requestList("3");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#126FA6"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            // 不满意
            case R.id.textView_bumanyi_shangjia_koubei:
                requestList("4");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#126FA6"));
                break;

            default:
                break;
        }
    }

    /**
     * 请求并显示评论列表
     *
     * @param num 筛选类型
     */

    public void requestList(String num) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("comment_type", "2");
        map.put("fields_id", fields_id);
        map.put("clickable", num);

        MyOkHttpUtils.downjson("http://api.shop.example/interface/comment/comment_list", "ShangjiaKoubeiActivity", map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                // Replaced on every response, so a later row tap or like reads the list shown by
                // the latest request.
                pinglunInfo = ShangjiaKoubeiActivity.this.parserJson(result);
                // Ratios are filled only from the first response, so tab filters cannot overwrite
                // them. flage stays false while a parse returns null, so a later good response
                // still fills the overview.
                if (!flage) {
                    setView(pinglunInfo);
                    flage = pinglunInfo != null;
                }
                // Always runs, so a failed parse shows the empty-list message even after a good
                // list was shown.
                setListView(pinglunInfo);
            }

        });

    }

    /**
     * Returns null when the text is not a JSON object or lacks any of y_ratio, n_ratio, ratio,
     * status, message or comment_list, because getString and getJSONArray throw JSONException for
     * a missing key.
     */
    private PinglunInfo parserJson(final String jsonString) {
        try {
            info = new PinglunInfo();

            JSONObject object = new JSONObject(jsonString);

            info.setY_ratio(object.getString("y_ratio"));
            info.setN_ratio(object.getString("n_ratio"));
            info.setRatio(object.getString("ratio"));
            info.setStatus(object.getString("status"));
            info.setMessage(object.getString("message"));
            JSONArray jsonArray = object.getJSONArray("comment_list");
            // The org.json array is turned back into text so fastjson can map each element to
            // PinglunListInfo.
            info.setComment_list(JSON.parseArray(jsonArray.toString(), PinglunListInfo.class));

            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, a cancelled review screen included, leaves the list and
        // tab highlight as they are.
        switch (resultCode) {
            case RESULT_OK:
                // After a review is posted the full list is reloaded. The 全部 tab is highlighted
                // again.
                requestList("1");
                tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TAG equals the tag string given to each downjson call in this class, so this one call
        // covers both the list requests and the like requests.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
