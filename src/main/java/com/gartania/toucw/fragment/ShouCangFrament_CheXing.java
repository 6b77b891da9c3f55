/*
 * Lists the user's saved car-model favourites in a swipe-to-delete list. On view creation it posts
 * a collect_list request of type "1", parses the "data" array into ShoucangInfo objects with
 * fastjson, and refills the shared lists, which backs the adapter. A swipe menu item deletes one
 * favourite; the clear button, shown only in edit mode, deletes all of them. Both paths send a
 * delcollect request per item and remove items locally at once, without waiting for the reply.
 * Tapping a row opens CarDetailsActivity with the row's id, price, name and image.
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
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.CarDetailsActivity;
import com.gartania.toucw.bean.ShoucangInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouCangFrament_CheXing extends BaseFragment  {
    private static final int TYPE_car = 1;
    private TextView tv_bottom2, tv_bottom3;
    private TextView tv_indicate;
    /**
     * This is the same list object handed to the adapter. Every change goes through clear, addAll
     * or remove and is followed by notifyDataSetChanged.
     */
    private List<ShoucangInfo> lists;
    private CommonAdapter<ShoucangInfo> adapter;
    private String user_id;
    private SwipeMenuListView listview;




    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        // Read once when the view is built and reused by both list and delete requests; an absent
        // value is sent as "".
        user_id = getParameter("userid", "");
        tv_bottom2 = (TextView) view.findViewById(R.id.tv_bottom2);
        tv_bottom3 = (TextView) view.findViewById(R.id.tv_bottom3);
        tv_indicate = (TextView) view.findViewById(R.id.textView_null_my_shoucang);
        listview = (SwipeMenuListView) view.findViewById(R.id.listView_my_tuangou);

        // The empty-state hint. parserJson and the delete callbacks switch its visibility.
        tv_indicate.setText("您的车型收藏还空着呐,快去添加收藏吧");

        /**
         * 清空
         */
        tv_bottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One asynchronous delete request goes out per item before the list is cleared.
                // Each reply later finds the list empty and shows the hint.
                for (int i = 0; i < lists.size(); i++) {
                    ShoucangInfo item = lists.get(i);
                    //删除接口
                    delete(item);
                }
                lists.clear();
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 编辑
         */
        tv_bottom3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is inferred from the button's current label, so these literals must
                // match the label text exactly.
                if (tv_bottom3.getText().toString().equals("编辑")) {
                    tv_bottom3.setText("完成");
                    tv_bottom2.setVisibility(View.VISIBLE);
                } else if (tv_bottom3.getText().toString().equals("完成")) {
                    tv_bottom3.setText("编辑");
                    tv_bottom2.setVisibility(View.INVISIBLE);
                }
            }
        });

        lists = new ArrayList<>();
        adapter = new CommonAdapter<ShoucangInfo>(getActivity(), lists, R.layout.item_chelian_shoucang) {
            @Override
            public void convert(ViewHolder holder, ShoucangInfo item) {
                // The price cell shows min_price formatted by StringUtils.saveTwoPoints with the
                // factor 10000, followed by "万".
                String imgUrl = API.getSmallImageUrl(item.getMain_img());
                holder.setImageByUrl(R.id.image_CheLianSC, imgUrl, R.mipmap.failure_one);
                holder.setText(R.id.text_baojia, StringUtils.saveTwoPoints(item.getMin_price(), 10000) + "万");
                holder.setText(R.id.text_style_name,item.getStyle_name());
            }
        };

        listview.setAdapter(adapter);

        // Type "1" here matches the type "1" that delete sends, so both calls address the same
        // favourites category.
        requestCollect("1");


// step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // The width of 90 dp is converted to pixels via dp2px. The menu has exactly one
                // item, so it is always index 0.
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is removed locally right after the request is sent, whatever the server
                // later replies.
                ShoucangInfo item = lists.get(position);
                switch (index) {
                    case 0:
                            delete(item);
                        lists.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The details screen gets the car's fields straight from the list item, not from a
                // new fetch.
                Intent intent_car = new Intent(getActivity(), CarDetailsActivity.class);
                intent_car.putExtra("car_id", lists.get(position).getCar_id());
                intent_car.putExtra("min_price",lists.get(position).getMin_price());
                intent_car.putExtra("style_name",lists.get(position).getStyle_name());
                intent_car.putExtra("main_img",lists.get(position).getMain_img());
                startActivity(intent_car);
            }
        });
    }


    /**
     * The status is compared as a string. Only "1003" shows the success toast, and any other
     * status is silent. The empty-list check runs even when the reply fails to parse.
     */
    public void delete(ShoucangInfo item) {
        Map<String, String> map = new HashMap<>();
        map.put("a_i", "a");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("type", "1");
        map.put("contact_id", item.getCar_id());
        MyHttpUtils.post("http://api.carquery.example/interface/Collect/delcollect", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.optString("status");
                    if (status.equals("1003")) {
                        showToast("收藏删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (lists.size() == 0) {
                    tv_indicate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void requestCollect(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("a_i", "a");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("type", type);
        MyHttpUtils.post("http://api.carquery.example/interface/Collect/collect_list", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                // The reply is parsed with the same type that was sent.
                parserJson(result, type);
            }
        });
    }

    /**
     * 解析收藏列表
     *
     * @param jsonString
     * @param type
     */


    private void parserJson(String jsonString, String type) {
        // A body without a "data" array lands in the catch, which empties the list and shows the
        // hint, just like an empty result.
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONArray array = obj.getJSONArray("data");
            List<ShoucangInfo> list = JSON.parseArray(array.toString(), ShoucangInfo.class);
            lists.clear();
            lists.addAll(list);
            adapter.notifyDataSetChanged();
            if (lists.size() > 0) {
                tv_indicate.setVisibility(View.GONE);
            } else {
                tv_indicate.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            lists.clear();
            adapter.notifyDataSetChanged();
            tv_indicate.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Converts dp to pixels using the screen density, truncating any fraction. For example, 90 dp
     * at density 2.0 gives 180 px, and at 1.5 gives 135 px.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
