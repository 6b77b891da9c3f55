/*
 * Goods search screen. It loads a hot-search list from the server once during setup, reloads the
 * local search history from the t_lishi SQLite table on every resume, and fetches keyword
 * suggestions for the current text while the user types. Three adapters show three backing lists
 * that are cleared and refilled in place, so each refill ends with notifyDataSetChanged on the
 * matching adapter. A tap on a hot term, a suggestion, a history entry or the search button starts
 * GoodsListActivity, and the extras tell it which kind of search to run. Both downloads are tagged
 * with TAG so that onDestroy can cancel them.
 */
package com.gartania.toucw.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.ReMenSouSuoInfo;
import com.gartania.toucw.bean.SouSuoInfo;
import com.gartania.toucw.db.SouSuoDbhelper;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索商品
 */
public class SouSuoActivity extends BaseActivity {
    private static final String TAG = "SouSuoActivity";

    private ImageView img_delete;//点击删除栏文本

    private Button btn_delete, btn_sousuo;//删除,搜索
    private LinearLayout linear;
    private ImageView img_search;


    private ArrayList<ReMenSouSuoInfo> mRenMenLists;//热门搜索集合
    private CommonAdapter<ReMenSouSuoInfo> mAdapter;//热门搜索适配器
    private MyGridView gridview_remen;//热门搜索GridView

    private CommonAdapter<String> ssAdapter;//搜索历史适配器
    private MyGridView gridview_zuijin;//最近搜索
    private ArrayList<String> sousuoLishiLists;//搜索历史关键字
    private TextView tv_none;//是否为空
    private EditText edit_sousuo;//搜索content

    /**
     * Opens the database holding t_lishi, which readData reads, addHistory inserts into and the
     * delete button empties.
     */
    private SouSuoDbhelper helper;

    /**
     * Latest text of the search box, set in afterTextChanged. Suggestion replies are compared
     * against it, and the search button and suggestion taps send it as the keyword.
     */
    private String keyword;//搜索关键字

    private ListView sslistView;//提示listview
    private CommonAdapter<SouSuoInfo> adapter;//适配器

    /**
     * Suggestion rows for sslistView. Each accepted reply replaces them all, and they are cleared
     * when the box becomes empty.
     */
    private ArrayList<SouSuoInfo> ssinfos;//提示数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false, false, "", "", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.sousuo_shangpin;
    }

    @Override
    public void initMyView() {
        helper = new SouSuoDbhelper(this);

        // The lists are created before the adapters that are built over them. Later code only
        // clears and refills these same list objects and never assigns new ones.
        ssinfos = new ArrayList<SouSuoInfo>();
        sousuoLishiLists = new ArrayList<String>();
        mRenMenLists = new ArrayList<ReMenSouSuoInfo>();

        // The history grid and the hot-search grid share the item_sousuo_remen layout and fill
        // only its item_tv text.
        ssAdapter = new CommonAdapter<String>(this, sousuoLishiLists, R.layout.item_sousuo_remen) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.item_tv, item);
            }
        };

        mAdapter = new CommonAdapter<ReMenSouSuoInfo>(this, mRenMenLists, R.layout.item_sousuo_remen) {
            @Override
            public void convert(ViewHolder holder, ReMenSouSuoInfo info) {
                holder.setText(R.id.item_tv, info.getName());
            }
        };

        gridview_remen = (MyGridView) findViewById(R.id.gridview_remensousuo);
        gridview_remen.setAdapter(mAdapter);
        img_delete = (ImageView) findViewById(R.id.image_sousuo_delete);

        sslistView = (ListView) findViewById(R.id.sousuo_listview);
        tv_none = (TextView) findViewById(R.id.sousuolishi_none);
        btn_delete = (Button) findViewById(R.id.btn_sousuoshangpin_delete);
        btn_sousuo = (Button) findViewById(R.id.btn_sousuoshangpin_cancle);
        linear = (LinearLayout) findViewById(R.id.sousuo_include_linear);
        img_search = (ImageView) findViewById(R.id.image_sousuo_search);
        edit_sousuo = (EditText) findViewById(R.id.tv_sousuoshangpin_hint);

        gridview_zuijin = (MyGridView) findViewById(R.id.gridView_sousuoshangpin);
        gridview_zuijin.setAdapter(ssAdapter);

        adapter = new CommonAdapter<SouSuoInfo>(this, ssinfos, R.layout.item_sousuo_shangpin) {
            @Override
            public void convert(ViewHolder holder, SouSuoInfo info) {
                String brand_name = info.getBrand_name();
                String slave_number = info.getSlave_number();
                String goods_name = info.getGoods_name();
                String cat_name = info.getCat_name();
                String element_tag = info.getElement_tag();
                TextView tv_left = (TextView) holder.getView(R.id.tv_left2);
                // element_tag chooses which name goes on the left: "1" brand, "2" category, "3"
                // goods name. Any other tag leaves tv_left untouched by this call.
                if (element_tag.equals("1")) {
                    tv_left.setText(brand_name);
                } else if (element_tag.equals("2")) {
                    tv_left.setText(cat_name);
                } else if (element_tag.equals("3")) {
                    tv_left.setText(goods_name);
                }
                // The right side always shows the count followed by 条, so a slave_number of "12"
                // is shown as "12条".
                holder.setText(R.id.tv_right2, slave_number + "条");
            }
        };
        sslistView.setAdapter(adapter);

        findViewById(R.id.image_shangcheng_back).setOnClickListener(this);
        edit_sousuo.setOnClickListener(this);

        img_search.setOnClickListener(this);
        btn_sousuo.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        img_delete.setOnClickListener(this);


        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is updated before the request is sent, so getSouSuoData's reply check
                // compares against the newest text.
                keyword = s.toString();
                // Any edit hides the search icon and the linear block, the same as tapping them in
                // onClick.
                if (img_search.getVisibility() != View.GONE) {
                    img_search.setVisibility(View.GONE);
                }

                if (linear.getVisibility() != View.GONE) {
                    linear.setVisibility(View.GONE);
                }
                // Every change to non-empty text sends its own request: typing "abc" sends "a",
                // "ab" and "abc". Only a reply whose text still equals keyword is shown. Empty
                // text brings back the icon and the linear block and drops the suggestions.
                if (keyword != null && keyword.length() > 0) {
                    img_delete.setVisibility(View.VISIBLE);
                    getSouSuoData(keyword);
                } else {
                    img_delete.setVisibility(View.GONE);

                    img_search.setVisibility(View.VISIBLE);
                    linear.setVisibility(View.VISIBLE);
                    ssinfos.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // A hot term opens the list with type "2" and isSouS "2", using the server-supplied
        // cat_brand_id and the term's name as title.
        gridview_remen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReMenSouSuoInfo info = mRenMenLists.get(position);

                String cat_brand_id = info.getCat_brand_id();

                Intent intent = new Intent(SouSuoActivity.this, GoodsListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("isSouS", "2");
                intent.putExtra("title", info.getName());
                intent.putExtra("cat_brand_id", cat_brand_id);

                startActivity(intent);
            }
        });

        sslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SouSuoInfo info = ssinfos.get(position);
                String element_tag = info.getElement_tag();//1.品牌  2.分类  3.商品
                String brand_id = info.getBrand_id();
                String cat_id = info.getCat_id();

                // The id sent depends on the tag: brand_id for "1", cat_id for "2", and an empty
                // string for "3" or any other tag. The keyword sent is the current box text, not
                // the suggestion's name.
                String brand_cat_id = "";
                if (element_tag.equals("1")) {
                    brand_cat_id = brand_id;
                } else if (element_tag.equals("2")) {
                    brand_cat_id = cat_id;
                } else if (element_tag.equals("3")) {
                    brand_cat_id = "";
                }

                Intent intent = new Intent(SouSuoActivity.this, GoodsListActivity.class);
                intent.putExtra("isSouS", "1");
                intent.putExtra("cat_brand_id", brand_cat_id);
                intent.putExtra("element_tag", element_tag);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });

        // A history entry is searched as a goods search (tag "3") with no id, using the same
        // extras the search button sends.
        gridview_zuijin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = sousuoLishiLists.get(position);
                Intent intent = new Intent(SouSuoActivity.this, GoodsListActivity.class);
                intent.putExtra("isSouS", "1");
                intent.putExtra("keyword", content);
                intent.putExtra("cat_brand_id", "");
                intent.putExtra("element_tag", "3");
                startActivity(intent);
            }
        });

        // Runs last in setup. The map argument is ignored by loadData.
        loadData(null);
    }

    @Override
    public void loadData(HashMap<String, String> map) {
        // The map parameter is unused; the request builds its own parameters.
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/hot_search", TAG, map1, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // A null or empty reply keeps the previous hot list. Otherwise the list is cleared
                // first, and if parseReSou returns null for malformed JSON it stays empty.
                if (result != null && result.length() > 0) {
                    ArrayList<ReMenSouSuoInfo> list3 = new ArrayList<ReMenSouSuoInfo>();
                    mRenMenLists.clear();
                    list3 = parseReSou(result);
                    if (list3 != null) {
                        mRenMenLists.addAll(list3);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void initViw() {

    }

    /**
     * History is reloaded here rather than only in setup, so an entry added by addHistory before
     * opening GoodsListActivity shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        readData();
    }

    private void readData() {
        // Reads every row of t_lishi in query order and takes only the name column.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from t_lishi", null);
        sousuoLishiLists.clear();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            sousuoLishiLists.add(name);
        }
        cursor.close();
        // The empty hint is visible exactly when no history rows were read.
        if (sousuoLishiLists.size() > 0) {
            tv_none.setVisibility(View.GONE);
        } else {
            tv_none.setVisibility(View.VISIBLE);
        }
        ssAdapter.notifyDataSetChanged();
    }

    private void getSouSuoData(final String content) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("dhkj", "dhkj");
        map1.put("keyword", content);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Hot_sale/get_keyword_data", TAG, map1, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // content is the text this request was sent for. If the user types "ab" and then
                // "abc", a late reply for "ab" fails content.equals(keyword) and is dropped, so
                // old suggestions never replace newer ones.
                if (result != null && result.length() > 0 && content.equals(keyword)) {
                    ssinfos.clear();
                    ssinfos.addAll(parse(result));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads the "data" array; a missing array gives an empty list. Missing fields become ""
     * through optString. If str is not a JSON object the constructor throws and an empty list is
     * returned, never null.
     */
    public ArrayList<SouSuoInfo> parse(String str) {
        ArrayList<SouSuoInfo> infos = new ArrayList<SouSuoInfo>();

        JSONObject json = null;
        try {
            json = new JSONObject(str);
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject json1 = data.optJSONObject(i);
                String cat_id = json1.optString("cat_id");
                String goods_slave_id = json1.optString("goods_slave_id");
                String master_id = json1.optString("master_id");
                String brand_name = json1.optString("brand_name");
                String slave_number = json1.optString("slave_number");
                String goods_name = json1.optString("goods_name");
                String cat_name = json1.optString("cat_name");
                String element_tag = json1.optString("element_tag");
                String brand_id = json1.optString("brand_id");
                // The constructor is given brand_id third, after goods_slave_id, which is not the
                // order the fields are read in. Keep this order in step with SouSuoInfo if either
                // one changes.
                SouSuoInfo info = new SouSuoInfo(cat_id, goods_slave_id, brand_id, master_id, brand_name, slave_number, goods_name, cat_name, element_tag);
                infos.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Unlike parse, this returns null when the text is not a JSON object, and loadData checks for
     * that.
     */
    protected ArrayList<ReMenSouSuoInfo> parseReSou(String result) {
        ArrayList<ReMenSouSuoInfo> list = new ArrayList<ReMenSouSuoInfo>();
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject json1 = data.optJSONObject(i);
                String cat_brand_id = json1.optString("cat_brand_id");
                String type = json1.optString("type");
                String name = json1.optString("name");
                ReMenSouSuoInfo info = new ReMenSouSuoInfo(cat_brand_id, type, name);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_sousuoshangpin_delete:
                // Deleting with a null where-clause removes all history rows; readData then
                // empties the grid and shows the empty hint.
                helper.getWritableDatabase().delete("t_lishi", null, null);
                readData();
                break;
            case R.id.btn_sousuoshangpin_cancle:
                // The search button records the keyword in history before opening the results.
                // With empty text it only shows a toast, so nothing is stored.
                if (keyword != null && keyword.length() > 0) {
                    addHistory();

                    Intent intent = new Intent(this, GoodsListActivity.class);
                    intent.putExtra("isSouS", "1");
                    intent.putExtra("keyword", keyword);
                    intent.putExtra("cat_brand_id", "");
                    intent.putExtra("element_tag", "3");
                    startActivity(intent);
                } else {
                    showToast("请您输入搜索内容");
                }
                break;
            case R.id.image_shangcheng_back:
                finish();
                break;

            case R.id.image_sousuo_search:
                img_search.setVisibility(View.GONE);
                linear.setVisibility(View.GONE);
                break;

            case R.id.tv_sousuoshangpin_hint:
                img_search.setVisibility(View.GONE);
                linear.setVisibility(View.GONE);
                break;
            case R.id.image_sousuo_delete:
                // Clearing the text triggers afterTextChanged with empty input, which restores the
                // icon and the linear block and clears the suggestions.
                edit_sousuo.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Inserts the current keyword as a new t_lishi row. It is called only from the search button
     * after the non-empty check.
     */
    public void addHistory() {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("name", keyword);
        db.insert("t_lishi", null, value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started under TAG, which both downloads in this class use.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
