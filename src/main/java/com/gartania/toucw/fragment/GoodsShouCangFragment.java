/*
 * Shows the user's collected goods from collect_list in a swipe-menu list and loads the next page
 * when scrolling stops at the bottom. Swiping a row offers two actions: remove it, which sends a
 * delcollect request and drops the row locally, or add one unit to the cart through add_cart.
 * Tapping a row opens GoodsDetailActivity with its goods_id. An edit toggle shows a bottom button
 * that removes every row the same way. Every request sends user_id through MyHttpUtils.post, and
 * the callbacks update the lists field that the adapter shows and the empty-state text
 * tv_indicate.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.adapter.GoodsShouCangAdapter;
import com.gartania.toucw.bean.GoodsShouCangInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsShouCangFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The last page requested; it starts at 1 and only the scroll listener advances it.
     */
    private int pageNumer = 1;
    private List<GoodsShouCangInfo> lists;
    private SwipeMenuListView listview;
    private GoodsShouCangAdapter adapter;
    private BitmapUtils bitmpaUtils;
    private TextView tv_bottom2;
    private TextView tv_bottom3;
    /**
     * Set on each scroll callback and read when scrolling stops, so a load needs the list at its
     * bottom and at rest at the same time.
     */
    private boolean isBottom;
    private TextView tv_indicate;

    String user_id;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang, null);
        initView(view);
        // Installed after initView so that listview is already assigned.
        fenye();
        return view;
    }

    private void fenye() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when the list comes to rest with its last row visible; pageNumer is
                // pre-incremented, e.g. from 1 to 2, and stays advanced even if that page is
                // empty.
                if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 加载更多功能的代码
                    getGoddsShangPin(++pageNumer,false);
                }
            }

            // E.g. firstVisibleItem 7 plus visibleItemCount 4 equals a totalItemCount of 11, so
            // the last row is on screen and isBottom is true.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 第一条可见的位置＋显示多少条 等于 总条数就是底部
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
    }

    private void initView(View view) {
        bitmpaUtils = new BitmapUtils(getActivity());
        // Must be read before getGoddsShangPin below, which sends it.
        user_id = getParameter("userid","");

        tv_bottom2 = (TextView) view.findViewById(R.id.tv_bottom2);
        tv_bottom3 = (TextView) view.findViewById(R.id.tv_bottom3);

        tv_indicate = (TextView) view.findViewById(R.id.textView_null_my_shoucang);
        listview = (SwipeMenuListView) view.findViewById(R.id.listView_my_tuangou);

        tv_indicate.setText("您的商品收藏还空着呐,快去添加收藏吧");

        tv_bottom2.setOnClickListener(this);
        tv_bottom3.setOnClickListener(this);

        lists = new ArrayList<GoodsShouCangInfo>();
        adapter = new GoodsShouCangAdapter( getActivity(),lists,bitmpaUtils);
        listview.setAdapter(adapter);
        // Page 1 with flag true, so the response replaces whatever lists holds.
        getGoddsShangPin(1, true);

        //为listView设置侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Menu items are indexed in the order they are added: this one is index 0 in
                // onMenuItemClick and the next one is index 1.
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                // 90 dp converted to pixels for the current screen by dp2px.
                openItem.setWidth(dp2px(90));
                openItem.setTitle("取消收藏");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem twoItem = new SwipeMenuItem(getActivity());
                twoItem.setBackground(new ColorDrawable(Color.rgb(255, 185, 15)));
                twoItem.setWidth(dp2px(90));
                twoItem.setTitle("添加到购物车");
                twoItem.setTitleSize(18);
                twoItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(twoItem);

            }
        };

        listview.setMenuCreator(creator);

        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes lists directly, and the item is read before any removal.
                GoodsShouCangInfo item = lists.get(position);
                switch (index) {
                    case 0:
                        // 取消收藏
                        delete(item);
                        // The row is removed right after delete sends its request, without waiting
                        // for the response; by the time the callback runs, lists already reflects
                        // the removal.
                        lists.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // 添加到购物车
                        addGouWuChe(item);
                        break;
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String goods_id = lists.get(position).getGoods_id();
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom2:
                // Sends one delcollect request per row and then clears everything locally before
                // any response arrives.
                for (int i = 0; i < lists.size(); i++) {
                    GoodsShouCangInfo item = lists.get(i);
                    delete(item);
                }
                lists.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_bottom3:
                // The button's own text holds the state: one label shows tv_bottom2 and switches
                // to the other label, which hides it again; any other text does nothing.
                if (tv_bottom3.getText().toString().equals("编辑")) {
                    tv_bottom3.setText("完成");
                    tv_bottom2.setVisibility(View.VISIBLE);
                } else if (tv_bottom3.getText().toString().equals("完成")) {
                    tv_bottom3.setText("编辑");
                    tv_bottom2.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * The callback shows the same success toast for every response body, and shows tv_indicate if
     * lists is empty at that moment.
     */
    public void delete(GoodsShouCangInfo item) {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("goods_id", item.getGoods_id());
        MyHttpUtils.post("http://api.shop.example/interface/Goods_collect/delcollect", map, new StringCallBack() {

            @Override
            public void stringCallback(String result) {
                Toast.makeText(getActivity(),"取消收藏成功",Toast.LENGTH_SHORT).show();
                if(lists.size()==0){
                    tv_indicate.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * pageNumber is sent as the page parameter; flag true clears lists before the parsed rows are
     * added, and false appends them.
     */
    public void getGoddsShangPin(int pageNumber, final boolean flag) {
        Map<String, String> map = new HashMap<>();
        String page = pageNumber + "";
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("page", page);
        MyHttpUtils.post("http://api.shop.example/interface/Goods_collect/collect_list", map, new StringCallBack() {

            @Override
            public void stringCallback(String result) {
                // The list is cleared before parsing, so a refresh whose body fails to parse
                // leaves the list empty and shows tv_indicate.
                if(flag){
                    lists.clear();
                }
                ArrayList<GoodsShouCangInfo> parsed = parseShouCang(result);
                if (parsed != null) {
                    lists.addAll(parsed);
                }
                adapter.notifyDataSetChanged();
                // The empty text is shown exactly when no rows remain after the update.
                if(lists.size()>0){
                    tv_indicate.setVisibility(View.GONE);
                }else{
                    tv_indicate.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Returns null when parsing throws JSONException and an empty list when data is missing; each
     * item's attr is set to an empty string.
     */
    public ArrayList<GoodsShouCangInfo> parseShouCang(String str) {
        ArrayList<GoodsShouCangInfo> list;
        try {
            list = new ArrayList<>();
            JSONObject json = new JSONObject(str);
            JSONArray data = json.optJSONArray("data");
            // The null check in the loop condition ends the loop at once when the data array is
            // missing.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject json1 = data.optJSONObject(i);
                String attr_name = json1.optString("attr_name");
                String goods_id = json1.optString("goods_id");
                String goods_name = json1.optString("goods_name");
                String goods_price = json1.optString("goods_price");
                String goods_number = json1.optString("goods_number");
                String goods_img = json1.optString("goods_img");
                String goods_thumb_img = json1.optString("goods_thumb_img");
                String attr_value = json1.optString("attr_value");
                GoodsShouCangInfo info = new GoodsShouCangInfo(attr_name, goods_id, goods_name, goods_price, goods_number, goods_img, goods_thumb_img, attr_value);
                info.setAttr("");
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
    public void addGouWuChe(GoodsShouCangInfo item) {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        // Always adds one unit of the item.
        map.put("number", "1");
        map.put("goods_id", item.getGoods_id());
        map.put("goods_name", item.getGoods_name());
        MyHttpUtils.post("http://api.shop.example/interface/Goods_cart/add_cart", map, new StringCallBack() {

            @Override
            public void stringCallback(String result) {
                try {
                    String status = new JSONObject(result).optString("status");
                    // Statuses "1003", "1034" and "3002" each show their own toast; any other
                    // status shows nothing.
                    if (status.equals("1003")) {
                        showToast("添加购物车成功");
                    } else if (status.equals("1034")) {
                        Toast.makeText(getActivity(), "添加购物车失败，请检查您的网络", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("3002")) {
                        Toast.makeText(getActivity(), "添加购物车失败，大于100条不得添加", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Scales dp by the display density, e.g. 90 dp at a density of 2.0 gives 180 px, and the int
     * cast drops any fraction.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
