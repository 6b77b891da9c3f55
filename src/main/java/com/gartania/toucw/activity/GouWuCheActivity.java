/*
 * Drives a cart screen that shows either items stored on the device (isLogin "0") or the user's
 * cart on the server (isLogin "1"). Device items come from the SQLite table t_gwc through
 * readData, and server items come from a paged list request parsed by parseInfo. Either list goes
 * to GouWuCheListsAdapter along with mHandler, which is handed to no other code. Selection state
 * lives in the position-to-flag map from the static GouWuCheListsAdapter.getIsSelected(), which
 * select-all, delete, checkout and the button counts all read. After LoginActivity returns, each
 * device item is uploaded to the server and removed from the database as its upload succeeds.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GouWuCheListsAdapter;
import com.gartania.toucw.bean.GouWuCheDataInfo;
import com.gartania.toucw.db.GouWuCheDbHelper;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.net.NetWorkUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh on a pull-down. Every view
 * registered in initMyView passes this activity as its click listener, so one onClick switch
 * routes all clicks by view id.
 */
public class GouWuCheActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound to dbLists for a guest and to mLists when logged in. The server load paths replace it
     * with a new instance on every response.
     */
    private GouWuCheListsAdapter mAdapter;
    /**
     * Server cart rows for a logged-in user. It is cleared and refilled by getData and onRefresh,
     * and count removes deleted rows from it in place.
     */
    private ArrayList<GouWuCheDataInfo> mLists;
    private ImageView img_back;
    private TextView tv_edit, tv_total, tv_yunfei;
    private CheckBox check_dot, check_touche;
    private ListView listView;
    private Button btn_right, btn_left;
    private RelativeLayout relative_gouwu_bottom;
    private LinearLayout linear_item_header;
    private BitmapUtils bitmapUtils;
    /**
     * Read once, when the activity object is built, and never updated afterwards. onRefresh,
     * onClick and delete instead re-read "isLogin" from SharedPreferences on each call, so the two
     * can differ after a login.
     */
    private String isLogin = getParameter("isLogin", "0");
    private Button btn_login;
    private RelativeLayout rel_login, netRelative, linear_guang;
    private TextView tv_guang;
    private GouWuCheDbHelper helper;
    private ArrayList<GouWuCheDataInfo> dbLists; //本地数据库查询后集合
    private SwipeRefreshLayout swipelayout;
    /**
     * Size of mLists taken just before a server-side delete pass, so the loop bound stays fixed
     * while the rows are visited.
     */
    private int netsize;
    private ArrayList<GouWuCheDataInfo> list_GouWuCheChecked; //选中结算的list集合
    private static final String TAG = "GouWuCheActivity";
    private static final int ADD_GOUWUCHE_REQUEST = 1;
    /**
     * Comma-joined goods_cart_id values of the checked items, rebuilt from empty on every checkout
     * attempt.
     */
    private String total_goods_cart_id = "";
    /**
     * Set only from the login result in onActivityResult, and read only by addGouWuChe when
     * uploading device items.
     */
    private String user_id;
    /**
     * Page number sent with the list request; onRefresh always resets it to 1 before asking for
     * data.
     */
    private int number = 1;
    private int localSize;
    private NetWorkUtils netUtils;
    /**
     * Last freight value received through message 22, or 0 if none arrived. It is forwarded as the
     * "yunfei" extra to the order screen.
     */
    private float yunfei;

    /**
     * Created during construction, so it runs on that thread's looper. The adapter uses it to post
     * total, select-all and checked-item updates back to this screen.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 0xa carries the selected total as a boxed Float. It goes float to String to
            // double and is printed with two decimals, so 12.5f shows "12.50" and 3f shows "3.00".
            if (msg.what == 0xa) {
                float price = (float) msg.obj;
                double d = StringUtils.stringToDouble(String.valueOf(price));
                DecimalFormat df = new DecimalFormat("######0.00");
                tv_total.setText("总 ：¥" + df.format(d));
                HashMap<Integer, Boolean> isSelected = GouWuCheListsAdapter.getIsSelected();
                int deleteNumbers = 0;
                // Counts the true entries under keys 0 to size-1, which assumes the map is keyed
                // by contiguous list positions.
                for (int i = 0; i < isSelected.size(); i++) {
                    if (isSelected.get(i).equals(true)) {
                        deleteNumbers += 1;
                    }
                }
                // In normal mode the right button shows the checkout count. In edit mode ("完成"
                // showing) it stays "取消", so it keeps its role as the exit from edit mode.
                if (tv_edit.getText().toString().equals("编辑")) {
                    btn_right.setText("结算(" + deleteNumbers + ")");
                } else if (tv_edit.getText().toString().equals("完成")) {
                    btn_right.setText("取消");
                }
            }
            if (msg.what == 0x2) { //全选
                // Only the two select-all boxes change here; the item flags in the adapter's map
                // are left alone.
                check_dot.setChecked(true);
                check_touche.setChecked(true);
            }
            if (msg.what == 0x3) {//反选
                // Only the bottom box is cleared; the header box check_touche keeps its state.
                check_dot.setChecked(false);
            }
            if (msg.what == 0xe) {//选中结算的对象
                // The contents are replaced rather than the reference, because the same list
                // object is later put into the checkout bundle.
                list_GouWuCheChecked.clear();
                list_GouWuCheChecked.addAll((ArrayList<GouWuCheDataInfo>) msg.obj);

            }
            //运费
            if (msg.what == 22) {
                // Message 22 also carries a boxed Float. It is shown without formatting, so 8f
                // reads "运费¥8.0".
                yunfei = (float) msg.obj;
                tv_yunfei.setText("运费¥" + yunfei);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token drops every pending message and callback, so no queued update can reach
            // the views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        // TAG is the same tag given to every request this class sends, so this cancels them all by
        // that one tag.
        MyOkHttpUtils.cancleTag(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "购物车", "2", "编辑", 0, false);
        // netUtils is assigned only in initMyView, so this check relies on initView having led to
        // initMyView. When offline, only the no-network panel is shown and no list is loaded.
        if (netUtils.isConnected()) {
            netRelative.setVisibility(View.GONE);
            if (isLogin.equals("0")) {
                // Guest path: the device rows are loaded first so the adapter is built over a
                // filled dbLists.
                readData();
                mAdapter = new GouWuCheListsAdapter(this, dbLists, bitmapUtils, mHandler);
                listView.setAdapter(mAdapter);
                // getTotal sums the row views that exist at this moment. Right after setAdapter
                // that may be none, giving 0.
                tv_total.setText("总 ：¥" + getTotal());
            } else if (isLogin.equals("1")) {
                // Logged-in path: the adapter is created later, in the getData callback.
                getData(1);
            }
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gouwuche;
    }

    @Override
    public void initMyView() {
        // Created first because onCreate and onRestart both query it for connectivity.
        netUtils = new NetWorkUtils(this);
        //获取数据库
        helper = new GouWuCheDbHelper(this);
        relative_gouwu_bottom = (RelativeLayout) findViewById(R.id.relative_gouwu_bottom);
        netRelative = (RelativeLayout) findViewById(R.id.relative_gouwuche_net);
        swipelayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        linear_guang = (RelativeLayout) findViewById(R.id.linear_guang);
        tv_guang = (TextView) findViewById(R.id.tv_guang);
        check_touche = (CheckBox) findViewById(R.id.cb_gouwuch_header);
        linear_item_header = (LinearLayout) findViewById(R.id.linear_gouwuche_header);
        rel_login = (RelativeLayout) findViewById(R.id.relative_login);
        btn_login = (Button) findViewById(R.id.touwuche_btn_indicate);
        listView = (ListView) findViewById(R.id.gouwuche_listview);
        img_back = (ImageView) findViewById(R.id.image_back);
        tv_total = (TextView) findViewById(R.id.total_money);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        btn_left = (Button) findViewById(R.id.btn_2);
        btn_right = (Button) findViewById(R.id.btn_1);
        tv_edit = (TextView) findViewById(R.id.tv_share);
        check_dot = (CheckBox) findViewById(R.id.check_dot);

        //设置下拉刷新监听
        swipelayout.setOnRefreshListener(this);
        //为按钮设置点击监听事件
        tv_edit.setOnClickListener(this);
        // Right button: checkout in normal mode, and leaves edit mode when it reads "取消".
        btn_right.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        check_dot.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_guang.setOnClickListener(this);
        check_touche.setOnClickListener(this);
        // The delete button stays hidden until edit_gouwuche shows it.
        btn_left.setVisibility(View.INVISIBLE);

        //创建集合
        mLists = new ArrayList<GouWuCheDataInfo>();
        // Filled by readData. A guest adapter holds this same object, so clearing and refilling it
        // changes what the adapter shows.
        dbLists = new ArrayList<GouWuCheDataInfo>();
        // Filled only through message 0xe. It stays empty until the adapter sends that message.
        list_GouWuCheChecked = new ArrayList<GouWuCheDataInfo>();
        //初始化bitmapUtils
        bitmapUtils = new BitmapUtils(this);

        // The login prompt is shown for a guest and hidden for a logged-in user; any other value
        // leaves the layout default.
        if (isLogin.equals("0")) {
            rel_login.setVisibility(View.VISIBLE);
        } else if(isLogin.equals("1")) {
            rel_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the network banner is updated on return to this screen; the list itself is not
        // reloaded.
        if (netUtils.isConnected()) {
            netRelative.setVisibility(View.GONE);
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // This local value hides the field and reflects the current login state.
        String isLogin = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
        if (isLogin.equals("1")) {
            // The reload starts 500 ms after the pull so the refresh indicator is visible first.
            // The Handler posts to the looper of the thread running onRefresh.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    number = 1;
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The user id here comes from getParameter, while getData reads
                    // SharedPreferences directly.
                    String user_id = getParameter("userid", "");
                    String page = number + "";
                    map.put("dhkj", "dhkj");
                    map.put("user_id", user_id);
                    map.put("page", page);
                    MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/goods_cart_list", TAG, map, new MyStringCallBack() {
                        @Override
                        public void stringReturn(String json) {
                            // A null response only stops the spinner, so the old list stays on
                            // screen.
                            if (json != null) {
                                Sys.sys("购物车列表------" + json);
                                mLists.clear();
                                // A parse failure returns null, leaving mLists empty, and the
                                // empty-cart view is then shown.
                                ArrayList<GouWuCheDataInfo> list = parseInfo(json);
                                if (list != null) {
                                    mLists.addAll(list);
                                }
                                mAdapter = new GouWuCheListsAdapter(GouWuCheActivity.this, mLists, bitmapUtils, mHandler);
                                listView.setAdapter(mAdapter);
                                tv_total.setText("总 ：¥" + getTotal());
                                // The list was rebuilt, so the select-all box and the checkout
                                // count are reset to nothing chosen.
                                check_dot.setChecked(false);
                                btn_right.setText("结算(" + 0 + ")");
                                if (mLists.size() > 0) {
                                    linear_guang.setVisibility(View.GONE);
                                    relative_gouwu_bottom.setVisibility(View.VISIBLE);
                                } else {
                                    linear_guang.setVisibility(View.VISIBLE);
                                    relative_gouwu_bottom.setVisibility(View.GONE);
                                }
                                // Each branch stops the spinner, so the indicator cannot stay on
                                // after a response.
                                swipelayout.setRefreshing(false);
                            } else {
                                swipelayout.setRefreshing(false);
                            }
                        }
                    });
                }
            }, 500);
        } else if(isLogin.equals("0")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Reloads dbLists in place. The check below covers the case where no adapter
                    // exists yet, for example when the screen opened offline.
                    readData();
                    if (mAdapter == null) {
                        mAdapter = new GouWuCheListsAdapter(GouWuCheActivity.this, dbLists, bitmapUtils, mHandler);
                        listView.setAdapter(mAdapter);
                    }
                    // Needed when the existing adapter is already bound to dbLists, since readData
                    // refilled that same list.
                    mAdapter.notifyDataSetChanged();
                    swipelayout.setRefreshing(false);
                }
            }, 500);
        }
    }

    /**
     * Rebuilds dbLists from every row of t_gwc and sets the empty-state views to match. It opens
     * its own database handle and closes it before returning.
     */
    public void readData() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from t_gwc", null);
        // Clearing first means repeated calls replace the rows instead of appending duplicates.
        dbLists.clear();
        while (cursor.moveToNext()) {
            String goods_img = cursor.getString(cursor.getColumnIndex("goods_img"));
            String goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
            String goods_price = cursor.getString(cursor.getColumnIndex("goods_price"));
            String goods_id = cursor.getString(cursor.getColumnIndex("goods_id"));
            String limit_number = cursor.getString(cursor.getColumnIndex("limit_number"));
            String cart_number = cursor.getString(cursor.getColumnIndex("cart_number"));
            String goods_number = cursor.getString(cursor.getColumnIndex("goods_number"));
            String zp_goods_ids = cursor.getString(cursor.getColumnIndex("zp_goods_ids"));
            String zp_goods_names = cursor.getString(cursor.getColumnIndex("zp_goods_names"));
            String[] zp_goods_idsArray = null;
            String[] zp_goods_namesArray = null;
            // A null or empty column leaves the array null, which later means the item gets no
            // gifts.
            if (zp_goods_ids != null && zp_goods_ids.length() > 0) {
                zp_goods_idsArray = zp_goods_ids.split(",");
            }
            if (zp_goods_names != null && zp_goods_names.length() > 0) {
                zp_goods_namesArray = zp_goods_names.split(",");
            }
            //创建一个List盛放赠品
            ArrayList<GouWuCheDataInfo.ZP> zps = new ArrayList<GouWuCheDataInfo.ZP>();
            // Gift ids and names are paired by index. For example, ids "3,5" and names "A,B" give
            // gifts (3,A) and (5,B).
            if (zp_goods_idsArray != null && zp_goods_idsArray.length > 0) {
                for (int i = 0; i < zp_goods_idsArray.length; i++) {
                    GouWuCheDataInfo.ZP zp = new GouWuCheDataInfo.ZP();
                    zp.setZp_goods_id(zp_goods_idsArray[i]);
                    zp.setZp_goods_name(zp_goods_namesArray[i]);
                    zps.add(zp);
                }
            }
            GouWuCheDataInfo info = new GouWuCheDataInfo();
            info.setGoods_img(goods_img);
            info.setGoods_name(goods_name);
            info.setGoods_price(goods_price);
            info.setCart_number(cart_number);
            info.setGoods_id(goods_id);
            info.setGoods_number(goods_number);
            info.setLimit_number(limit_number);
            // Items loaded from the database always start unchecked.
            info.setChoosed(false);
            // The gift list is set only when at least one gift was parsed; otherwise the item
            // keeps whatever default GouWuCheDataInfo has.
            if (zps.size() > 0) {
                info.setZps(zps);
            }
            dbLists.add(info);
        }
        // Hides the empty-cart view and shows the header and bottom bar only when there is at
        // least one row.
        if (dbLists.size() > 0) {
            linear_guang.setVisibility(View.GONE);
            linear_item_header.setVisibility(View.VISIBLE);
            relative_gouwu_bottom.setVisibility(View.VISIBLE);
        } else {
            linear_guang.setVisibility(View.VISIBLE);
            linear_item_header.setVisibility(View.GONE);
            relative_gouwu_bottom.setVisibility(View.GONE);
        }
        // Both the cursor and the database are closed after each read.
        cursor.close();
        db.close();
    }

    /**
     * Requests one page of the server cart. The response callback replaces mLists, builds a new
     * adapter, resets the total, checkout count and freight, and sets the empty-state views.
     */
    public void getData(int pageNuber) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The user id is read from SharedPreferences, not from the user_id field.
        String user_id = SharedPreferencesUtil.getStringData(getApplicationContext(), "userid", "");
        String page = pageNuber + "";
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("page", page);
        Sys.sys("gouwucheactivity的map==" + map);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/goods_cart_list", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {
                // The list is cleared before parsing, so a failed parse leaves an empty cart on
                // screen.
                mLists.clear();
                ArrayList<GouWuCheDataInfo> list = parseInfo(json);
                if (list != null) {
                    mLists.addAll(list);
                }
                Sys.sys("gouwucheactivity的map21==" + mLists.size());
                mAdapter = new GouWuCheListsAdapter(GouWuCheActivity.this, mLists, bitmapUtils, mHandler);
                listView.setAdapter(mAdapter);
                tv_total.setText("总 ：¥" + getTotal());
                check_dot.setChecked(false);
                btn_right.setText("结算(" + 0 + ")");
                // Freight is reset to zero because nothing is selected in the new list.
                tv_yunfei.setText("运费¥" + "0.00");
                if (mLists.size() > 0) {
                    Sys.sys("gouwucheactivity的map22==");
                    linear_guang.setVisibility(View.GONE);
                    linear_item_header.setVisibility(View.VISIBLE);
                    relative_gouwu_bottom.setVisibility(View.VISIBLE);
                } else {
                    Sys.sys("gouwucheactivity的map23==");
                    linear_guang.setVisibility(View.VISIBLE);
                    linear_item_header.setVisibility(View.GONE);
                    relative_gouwu_bottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns the list response into items. Missing string fields become "" through optString. Any
     * JSONException makes the whole result null instead of a partial list.
     */
    public ArrayList<GouWuCheDataInfo> parseInfo(String result) {
        ArrayList<GouWuCheDataInfo> list = new ArrayList<GouWuCheDataInfo>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray data = json.optJSONArray("data");
            // Item order follows the "data" array, and that order fixes the positions used as keys
            // in the selection map.
            for (int i = 0; i < data.length(); i++) {
                JSONObject json1 = data.optJSONObject(i);
                String goods_id = json1.optString("goods_id");
                String goods_cart_id = json1.optString("goods_cart_id");
                String cart_number = json1.optString("cart_number");
                String goods_number = json1.optString("goods_number");
                String goods_name = json1.optString("goods_name");
                String goods_price = json1.optString("goods_price");
                String goods_img = json1.optString("goods_img");
                String attr_value = json1.optString("attr_value");
                String attr_name = json1.optString("attr_name");
                String limit_number = json1.optString("limit_number");
                String cash_number = json1.optString("cash_number"); //抵用现金
                String cash_status = json1.optString("cash_status");
                String coupon_status = json1.optString("coupon_status"); //优惠券状态
                String integral_status = json1.optString("integral_status"); //积分状态
                JSONArray attr = json1.optJSONArray("attr_an");
                String total_name = "";
                // The "value" of each attr_an entry is joined with no separator. For example,
                // "Red" and "XL" give total_name "RedXL".
                for (int j = 0; j < attr.length(); j++) {
                    JSONObject json2 = attr.optJSONObject(j);
                    // getString throws if "value" is missing, and that discards the entire list,
                    // not just this item.
                    String attr_value1 = json2.getString("value");
                    total_name = total_name + attr_value1;
                }
                JSONArray zp = json1.optJSONArray("zp");
                // The constructor depends on whether the item has a "zp" array. An empty array
                // still uses the constructor with a gift list.
                if (zp != null) {
                    ArrayList<GouWuCheDataInfo.ZP> zps = new ArrayList<GouWuCheDataInfo.ZP>();
                    for (int k = 0; k < zp.length(); k++) {
                        JSONObject json3 = zp.optJSONObject(k);
                        String original_slave_id = json3.optString("original_slave_id");
                        String zp_goods_id = json3.optString("zp_goods_id");
                        String zp_goods_name = json3.optString("zp_goods_name");
                        String zp_goods_number = json3.optString("zp_goods_number");
                        GouWuCheDataInfo.ZP zp1 = new GouWuCheDataInfo.ZP(original_slave_id, zp_goods_id, zp_goods_name, zp_goods_number);
                        zps.add(zp1);
                    }
                    GouWuCheDataInfo info = new GouWuCheDataInfo(goods_id, goods_cart_id, cart_number, goods_number, goods_name, goods_price, goods_img, attr_value, attr_name,
                            limit_number, total_name, zps, cash_number, cash_status, coupon_status, integral_status);
                    list.add(info);
                } else {
                    GouWuCheDataInfo info = new GouWuCheDataInfo(goods_id, goods_cart_id, cart_number, goods_number, goods_name, goods_price, goods_img, attr_value, attr_name,
                            limit_number, total_name, cash_number, cash_status, coupon_status, integral_status);
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers check for null and show an empty cart in that case.
            list = null;
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch runs.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.touwuche_btn_indicate:
                // This uses the login flag captured at construction, so after logging in the
                // button does nothing.
                if (isLogin.equals("0")) {
                    goLogin();
                }
                break;
            case R.id.tv_guang:
                Intent intent = new Intent(this, HomeActivity.class);
                // Opens HomeActivity and passes fragment_id 3 as an extra.
                intent.putExtra("fragment_id", 3);
                startActivity(intent);
                break;
            // The header box and the bottom check_dot mirror each other. Both are set after the
            // item flags change.
            case R.id.cb_gouwuch_header:
                String isLogin = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
                // isChecked already reflects the new state from this click. The login state picks
                // which list length sets the flags.
                if (check_touche.isChecked()) {
                    if (isLogin.equals("1")) {
                        selectAll(true);
                    } else if(isLogin.equals("0")) {
                        selectAll(false);
                    }
                    check_dot.setChecked(true);
                } else {
                    if (isLogin.equals("1")) {
                        noSelectAll(true);
                    } else if(isLogin.equals("0")) {
                        noSelectAll(false);
                    }
                    check_dot.setChecked(false);
                }
                break;
            // Same logic as the header box, but any value other than "1" is treated as a guest.
            case R.id.check_dot:
                String login1 = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
                if (check_dot.isChecked()) {
                    if (login1.equals("1")) {
                        selectAll(true);
                    } else {
                        selectAll(false);
                    }
                    check_touche.setChecked(true);
                } else {
                    if (login1.equals("1")) {
                        noSelectAll(true);
                    } else {
                        noSelectAll(false);
                    }
                    check_touche.setChecked(false);
                }
                break;
            // One button, two roles: checkout while its label is not "取消", and leaving edit mode
            // when it is.
            case R.id.btn_1:
                String login = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
                if (!btn_right.getText().toString().equals("取消")) {
                    if (login.equals("1")) {
                        // A checkout goes ahead only if at least one position in the adapter's map
                        // is true.
                        HashMap<Integer, Boolean> selected = GouWuCheListsAdapter.getIsSelected();
                        boolean flag_choose = false;
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.get(i)){
                                flag_choose = true;
                                break;
                            }
                        }
                        if (flag_choose) {
                            total_goods_cart_id = "";
                            // The ids come from list_GouWuCheChecked, which is filled by message
                            // 0xe, not from the selection map. For ids "7", "9", "12" the result
                            // is "7,9,12".
                            for (int i = 0; i < list_GouWuCheChecked.size(); i++) {
                                GouWuCheDataInfo info = list_GouWuCheChecked.get(i);
                                String goods_cart_id = info.getGoods_cart_id();
                                if (i == list_GouWuCheChecked.size() - 1) {
                                    total_goods_cart_id += goods_cart_id;
                                } else {
                                    total_goods_cart_id += goods_cart_id + ",";
                                }
                            }
                            //判断结算是否在限购和库存范围之内
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("dhkj", "dhkj");
                            map.put("goods_cart_id", total_goods_cart_id);
                            // The server confirms the checked cart ids against purchase limits and
                            // stock before the order screen opens.
                            MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/confirm_order_check", TAG, map, new MyStringCallBack() {
                                @Override
                                public void stringReturn(String json) {
                                    try {
                                        if (json != null) {
                                            JSONObject object = new JSONObject(json);
                                            int status = object.optInt("status");
                                            // Status 1003 opens QueRengOrderActivity with the
                                            // checked list and the current freight. Statuses 3004
                                            // and 3005 only show a toast.
                                            if (status == 1003) {
                                                Intent intent = new Intent(GouWuCheActivity.this, QueRengOrderActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("checkedlist", list_GouWuCheChecked);
                                                bundle.putFloat("yunfei", yunfei);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            } else if (status == 3004) {
                                                showToast("超过限购");
                                            } else if (status == 3005) {
                                                showToast("库存不足");
                                            } else if (status == 3008) {
                                                Toast.makeText(GouWuCheActivity.this, "赠品的库存不足", Toast.LENGTH_SHORT).show();
                                                final DialogShowUtils ad = new DialogShowUtils(GouWuCheActivity.this, true);
                                                ad.setTitle("示例商城提示");
                                                ad.setMessage("赠品库存不足，您还要继续购买吗？");
                                                ad.setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(GouWuCheActivity.this, QueRengOrderActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("checkedlist", list_GouWuCheChecked);
                                                        bundle.putFloat("yunfei", yunfei);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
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
                                        }
                                    } catch (JSONException e) {
                                        // Parse errors are only logged, and any other status code
                                        // does nothing.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(this, "您还没有选中商品", Toast.LENGTH_SHORT).show();
                        }
                    } else if(login.equals("0")) {
                        // A guest who presses checkout is sent to log in, with the request code
                        // that onActivityResult matches.
                        goLogin();
                    }
                } else {
                    // Leaving edit mode here restores the checkout label with the current selected
                    // count and shows the totals again, the same as the "完成" branch below.
                    tv_edit.setText("编辑");
                    btn_left.setVisibility(View.INVISIBLE);
                    HashMap<Integer, Boolean> isSelected = GouWuCheListsAdapter.getIsSelected();
                    //记录取消的条数
                    int deleteNumbers = 0;
                    for (int i = 0; i < isSelected.size(); i++) {
                        if (isSelected.get(i).equals(true)) {
                            deleteNumbers += 1;
                        }
                    }
                    btn_right.setText("结算(" + deleteNumbers + ")");
                    tv_total.setVisibility(View.VISIBLE);
                    tv_yunfei.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_2:
                // Deleting is only reachable in edit mode, because btn_2 is hidden otherwise.
                delete();
                break;
            case R.id.tv_share:
                // The label doubles as the mode flag: "编辑" means normal mode and "完成" means edit
                // mode.
                if (tv_edit.getText().toString().equals("编辑")) {
                    edit_gouwuche();
                } else if (tv_edit.getText().toString().equals("完成")) {
                    tv_edit.setText("编辑");
                    btn_left.setVisibility(View.INVISIBLE);
                    HashMap<Integer, Boolean> isSelected = GouWuCheListsAdapter.getIsSelected();
                    //记录取消的条数
                    int deleteNumbers = 0;
                    for (int i = 0; i < isSelected.size(); i++) {
                        if (isSelected.get(i).equals(true)) {
                            deleteNumbers += 1;
                        }
                    }
                    btn_right.setText("结算(" + deleteNumbers + ")");
                    tv_total.setVisibility(View.VISIBLE);
                    tv_yunfei.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Enters edit mode. It shows the delete button and hides the total and freight while they
     * don't apply.
     */
    private void edit_gouwuche() {
        btn_left.setVisibility(View.VISIBLE);
        tv_edit.setText("完成");
        btn_left.setText("删除");
        btn_right.setText("取消");
        tv_total.setVisibility(View.INVISIBLE);
        tv_yunfei.setVisibility(View.INVISIBLE);
    }

    /**
     * 将本地购物车中的商品添加到服务器购物车
     */
    public void addGouWuChe(String goods_id, String number, String goods_name, int i) {
        // The unused index i has no effect on the request.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        // Taken from the field set by the login result, so it must be assigned before this runs.
        map.put("user_id", user_id);
        map.put("number", number);
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/add_cart", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status");
                    // On status 1003 the uploaded item is removed from the device table and the
                    // server list is reloaded. With several device items, each success triggers
                    // its own reload.
                    if (status.equals("1003")) {
                        rel_login.setVisibility(View.GONE);
                        //删除数据库中已添加的该商品
                        deleteDb(goods_id);
                        //获取网络数据
                        getData(1);
                        showToast("添加购物车成功");
                    } else if (status.equals("1034")) {
                        showToast("添加购物车失败，请检查您的网络");
                    } else if (status.equals("3002")) {
                        showToast("添加购物车失败，大于100条不得添加");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Using startActivityForResult with ADD_GOUWUCHE_REQUEST lets onActivityResult run the
        // upload once login succeeds.
        startActivityForResult(intent, ADD_GOUWUCHE_REQUEST);
    }

    /**
     * 删除购物车物品
     */
    public void delete() {
        // Counts the selected positions and asks for confirmation. With none selected it shows a
        // notice dialog instead.
        final HashMap<Integer, Boolean> isSelected = GouWuCheListsAdapter.getIsSelected();
        int deleteNumbers = 0;
        // The login state is read here, before the dialog opens, and the confirm listener uses
        // that value.
        String login2 = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
        //循环判断删除的条数
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i).equals(true)) {
                deleteNumbers += 1;
            }
        }
        if (deleteNumbers > 0) {
            final DialogShowUtils ad = new DialogShowUtils(this, true);
            ad.setTitle("示例商城提示");
            ad.setMessage("您确定删除这" + deleteNumbers + "种商品吗？");
            ad.setPositiveButton("确定", new View.OnClickListener() {
                public void onClick(View v) {
                    if (login2.equals("1")) {
                        // Server removal for a logged-in user and database removal for a guest;
                        // both paths go through count.
                        count(isSelected, true);
                    } else if (login2.equals("0")) {
                        count(isSelected, false);
                    }
                    ad.dismiss();
                }
            });
            ad.setNegativeButton("取消", new View.OnClickListener() {
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
        } else {
            final DialogShowUtils ad = new DialogShowUtils(this, false);
            ad.setTitle("示例商城提示");
            ad.setMessage("您还没有选中商品，请选择要删除的商品");
            ad.setPositiveButton("确定", new View.OnClickListener() {
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
        }
    }

    /**
     * Removes the selected positions from the active list. Each selected position sends a server
     * delete or a database delete, depending on the flag.
     */
    private void count(HashMap<Integer, Boolean> isSelected, boolean flag) {
        if (flag) {
            // Positions are read from mLists by index, so the selection map keys must match list
            // positions.
            netsize = mLists.size();
            ArrayList<GouWuCheDataInfo> deletes = new ArrayList<GouWuCheDataInfo>();
            for (int i = 0; i < netsize; i++) {
                if (isSelected.get(i).equals(true)) {
                    String goods_cart_id = mLists.get(i).getGoods_cart_id();
                    // 网络服务器删除
                    delete(goods_cart_id);
                    deletes.add(mLists.get(i));
                }
            }
            // Removing after the loop keeps the indices valid; removing inside the loop would
            // shift later positions.
            mLists.removeAll(deletes);
            mAdapter.notifyDataSetChanged();
            check_dot.setChecked(false);
            // The total and freight are reset because the deleted rows can no longer be counted.
            tv_yunfei.setText("运费¥0.0");
            tv_total.setText("总 ：¥0.0");
            if (mLists.size() > 0) {
                linear_guang.setVisibility(View.GONE);
                linear_item_header.setVisibility(View.VISIBLE);
                relative_gouwu_bottom.setVisibility(View.VISIBLE);
            } else {
                linear_guang.setVisibility(View.VISIBLE);
                linear_item_header.setVisibility(View.GONE);
                relative_gouwu_bottom.setVisibility(View.GONE);
            }
        } else {
            // Guest path: the same pass over dbLists, deleting from the device table by goods_id.
            localSize = dbLists.size();
            ArrayList<GouWuCheDataInfo> deletes = new ArrayList<GouWuCheDataInfo>();
            for (int i = 0; i < localSize; i++) {
                if (isSelected.get(i).equals(true)) {
                    String goods_id = dbLists.get(i).getGoods_id();
                    // 本地数据库删除
                    deleteDb(goods_id);
                    deletes.add(dbLists.get(i));
                }
            }
            // The guest path clears the select-all box but leaves the total and freight text
            // unchanged.
            dbLists.removeAll(deletes);
            mAdapter.notifyDataSetChanged();
            check_dot.setChecked(false);
            if (dbLists.size() > 0) {
                linear_guang.setVisibility(View.GONE);
                linear_item_header.setVisibility(View.VISIBLE);
                relative_gouwu_bottom.setVisibility(View.VISIBLE);
            } else {
                linear_item_header.setVisibility(View.GONE);
                linear_guang.setVisibility(View.VISIBLE);
                relative_gouwu_bottom.setVisibility(View.GONE);
                check_dot.setChecked(false);
            }
        }
    }

    /**
     * Deletes every t_gwc row with this goods_id. The handle is not closed here.
     */
    private void deleteDb(String goods_id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("t_gwc", "goods_id=?", new String[]{goods_id});
    }

    /**
     * Sends one server delete for a cart id. Only a 1003 reply gives feedback.
     */
    public void delete(String goods_cart_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("goods_cart_id", goods_cart_id);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/del_cart", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {
                try {
                    JSONObject jso = new JSONObject(json);
                    String status = jso.optString("status");
                    if (status.equals("1003")) {
                        showToast("删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 全选
    public void selectAll(boolean flag) {
        // The flag picks which list's length sets the flags, so keys 0 to n-1 match that list's
        // positions.
        if (flag) { //判断是登录状态还是未登录状态
            for (int i = 0; i < mLists.size(); i++) {
                GouWuCheListsAdapter.getIsSelected().put(i, true);
            }
        } else {
            for (int i = 0; i < dbLists.size(); i++) {
                GouWuCheListsAdapter.getIsSelected().put(i, true);
            }
        }
        // The notify call makes visible rows redraw their checkboxes from the updated map.
        mAdapter.notifyDataSetChanged();
    }

    // 反选
    public void noSelectAll(boolean flag) {
        // Mirror of selectAll that sets every flag to false.
        if (flag) { //判断是登录状态还是未登录状态
            for (int i = 0; i < mLists.size(); i++) {
                GouWuCheListsAdapter.getIsSelected().put(i, false);
            }
        } else {
            for (int i = 0; i < dbLists.size(); i++) {
                GouWuCheListsAdapter.getIsSelected().put(i, false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // 总价钱

    /**
     * 获取总价格
     *
     * @return
     */
    public double getTotal() {
        // Adds up the tv_xiaoji values of rows whose check_gouwu_select box is checked. For
        // example, rows showing 10.5 (checked) and 3 (unchecked) give 10.5.
        double total_money = 0;
        // getChildCount counts only row views currently attached to the ListView, so rows scrolled
        // off screen are not included.
        for (int i = 0; i < listView.getChildCount(); i++) {
            // Each row's root view must be a RelativeLayout, or this cast throws.
            RelativeLayout layout = (RelativeLayout) listView.getChildAt(i); // 获得子item的layout
            // 第一步，通过layout找到存放价格的tvprice
            TextView tv_xiaoji = (TextView) layout
                    .findViewById(R.id.tv_xiaoji);
            // Non-numeric subtotal text throws NumberFormatException.
            double xiaoji = Double.valueOf(tv_xiaoji.getText().toString());
            // 第二步，通过layout找到显示是否选中的checkbox
            CheckBox checkBox = (CheckBox) layout
                    .findViewById(R.id.check_gouwu_select);
            if (checkBox.isChecked()) {
                total_money += xiaoji;
            }
        }
        return total_money;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_GOUWUCHE_REQUEST) {
            // Only result code 0xd from the login screen continues. Any other result leaves the
            // screen unchanged.
            if (resultCode == 0xd) {
                if(data != null) {
                    // Without data, user_id keeps its old value, which is null if no login has set
                    // it.
                    user_id = data.getStringExtra("user_id");
                    rel_login.setVisibility(View.GONE);
                }
                if(dbLists == null || dbLists.size() ==0) {

                    // With no device items there is nothing to upload, so the server cart is
                    // loaded directly.
                    getData(1);
                } else {
                    // Each device item is uploaded with its stored cart_number. The list is
                    // reloaded from the server as each upload succeeds.
                    for (int i = 0; i < dbLists.size(); i++) {
                        GouWuCheDataInfo info = dbLists.get(i);
                        String goods_id = info.getGoods_id();
                        String goods_name = info.getGoods_name();
                        String cart_number = info.getCart_number();
                        addGouWuChe(goods_id, cart_number, goods_name, i);
                    }
                }
            }
        }
    }
}
