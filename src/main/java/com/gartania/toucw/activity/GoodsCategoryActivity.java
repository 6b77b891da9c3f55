/*
 * Shows a two-pane category browser: a left list of top-level category names and, on the right,
 * one fragment per category holding its sub-categories. loadData posts type to the category
 * endpoint; parseJson fills list with names, refreshes the adapter and returns the child lists,
 * then addFragment builds one GoodsCategoryFragment per name and showFragment(0) displays the
 * first. Tapping a name records selectedPosition, swaps the fragment and restyles the visible
 * rows, while ListViewAdapter applies the same styling whenever rows are rebound. The header's
 * right image opens SouSuoActivity.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsCategoryChildInfo;
import com.gartania.toucw.bean.GoodsCategoryInfo;
import com.gartania.toucw.fragment.GoodsCategoryFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类的界面
 */
public class GoodsCategoryActivity extends BaseActivity {
    private static final String TAG = "GoodsCategoryActivity";
    private ListView listView;
    /**
     * Category names for the left list, shared by reference with the adapter, so parseJson's
     * addAll shows up after notifyDataSetChanged.
     */
    private List<String> list;
    /**
     * Entry i is the fragment for the name at list index i.
     */
    private List<Fragment> list_fragment;
    /**
     * Sent with the request; when it equals "2", parseJson skips reading sub-categories.
     */
    private String type = "1";
    private GoodsCategoryInfo parseJson;
    private ListViewAdapter adapter;
    /**
     * Read by getView to pick the highlighted row; it starts at 0, matching the showFragment(0)
     * done after loading.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(true, true, "商品分类", "3", "", R.mipmap.sousuo2, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_goods_category;
    }

    @Override
    public void initMyView() {
        list = new ArrayList<>();
        list_fragment = new ArrayList<>();

        listView = (ListView) findViewById(R.id.lv_goods_category_name);
        adapter = new ListViewAdapter(this, list);
        listView.setAdapter(adapter);

        findViewById(R.id.img_head_right).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFragment(position);
                selectedPosition = position;
                // Only the rows currently laid out are restyled. Each child's adapter position is
                // compared with the tapped position.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View childAt = listView.getChildAt(i);
                    TextView tv = (TextView) childAt.findViewById(R.id.tv_goodsCategory);
                    TextView tv_2 = (TextView) childAt.findViewById(R.id.view_yellow);
                    // Converts child index to adapter position, e.g. first visible 4 and child 1
                    // means position 5.
                    if (position == listView.getFirstVisiblePosition() + i) {
                        tv_2.setVisibility(View.VISIBLE);
                        tv.setBackgroundColor(Color.parseColor("#f6f7f7"));
                        tv.setTextColor(Color.parseColor("#EE8100"));
                    } else {
                        tv_2.setVisibility(View.GONE);
                        tv.setBackgroundColor(Color.parseColor("#ffffff"));
                        tv.setTextColor(Color.parseColor("#000000"));
                    }
                }

            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("type", type);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/category", TAG, map, new MyStringCallBack() {
                            @Override
                            public void stringReturn(String result) {
                                // parseJson runs first so that list is filled before addFragment
                                // loops over its size.
                                parseJson = parseJson(result);
                                addFragment();
                                // No fragments exist when no names were parsed, and
                                // showFragment(0) would then read past the end of list_fragment.
                                if (list_fragment.size() != 0) {
                                    showFragment(0);
                                }

                            }
                        }
        );
    }

    /**
     * Takes the goods list of the i-th parsed child; parseJson adds one child per name, so both
     * sizes agree. On a parse error list stays empty and the child list is never read.
     */
    private void addFragment() {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                list_fragment.add(GoodsCategoryFragment.newInstance(parseJson.getGoodsCategoryChildInfos().get(i).getList()));
            }

        }
    }


    /**
     * Puts fragment i in the container, then hides every other fragment and shows i.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void showFragment(int i) {
        if (isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_goodsCategoey, list_fragment.get(i));
        hindFragment(transaction, i);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides each non-null fragment except index and shows the one at index.
     */
    private void hindFragment(FragmentTransaction transaction, int index) {
        for (int i = 0; i < list_fragment.size(); i++) {
            if (i != index && list_fragment.get(i) != null) {
                transaction.hide(list_fragment.get(i));
            } else if (list_fragment.get(i) != null) {
                transaction.show(list_fragment.get(i));
            }
        }
    }

    class ListViewAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;

        public ListViewAdapter(Context context, List<String> list) {
            this.list = list;
            this.context = context;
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

        /**
         * Views are recycled through a ViewHolder kept in the row's tag, so styling must be set on
         * both branches of the selection check.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_goods_category, parent, false);
                holder.tv_category = (TextView) convertView.findViewById(R.id.tv_goodsCategory);
                holder.view_yewllow = (TextView) convertView.findViewById(R.id.view_yellow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_category.setText(list.get(position));
            // The selected row is drawn highlighted, which matches the fragment being shown.
            if (position == selectedPosition) {
                holder.view_yewllow.setVisibility(View.VISIBLE);
                holder.tv_category.setBackgroundColor(Color.parseColor("#f6f7f7"));
                holder.tv_category.setTextColor(Color.parseColor("#EE8100"));
            } else {
                holder.view_yewllow.setVisibility(View.GONE);
                holder.tv_category.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.tv_category.setTextColor(Color.parseColor("#000000"));
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_category;
            TextView view_yewllow;
        }
    }

    /**
     * Reads data.child: each element supplies a name and its own child array of cat_id, cat_img
     * and cat_name. On JSONException the stack trace is printed and list is left unchanged.
     */
    protected GoodsCategoryInfo parseJson(String s) {
        GoodsCategoryInfo goodsCategoryInfo = new GoodsCategoryInfo();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("child");
            List<GoodsCategoryChildInfo> list_child = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsCategoryChildInfo child = new GoodsCategoryChildInfo();
                JSONObject obj = jsonArray.getJSONObject(i);
                String name = obj.optString("name");
                JSONArray array = obj.getJSONArray("child");
                List<GoodsCategoryChildInfo.GoodsInfo> list_goods = new ArrayList<>();
                // With type "2" each category still gets its name but an empty goods list.
                if (!type.equals("2")) {
                    for (int j = 0; j < array.length(); j++) {
                        GoodsCategoryChildInfo.GoodsInfo info = new GoodsCategoryChildInfo.GoodsInfo();
                        JSONObject object = array.optJSONObject(j);
                        String cat_id = object.optString("cat_id");
                        String cat_img = object.optString("cat_img");
                        String cat_name = object.optString("cat_name");
                        info.setCat_id(cat_id);
                        info.setCat_img(cat_img);
                        info.setCat_name(cat_name);
                        list_goods.add(info);
                    }
                }

                child.setName(name);
                names.add(name);
                child.setList(list_goods);
                list_child.add(child);

            }
            goodsCategoryInfo.setGoodsCategoryChildInfos(list_child);
            // Names are appended here, inside parsing, so the left list updates before any
            // fragment is built.
            list.addAll(names);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return goodsCategoryInfo;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_head_right:
                Intent intent = new Intent(this, SouSuoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }

}
