/*
 * Car search screen. A grid of hot series is loaded once at start, and a list is filled by a
 * search request sent on every text change. Typing hides the hot-series block and shows the list.
 * The lists list_remen and list_search back their adapters, and tapping an entry in either one
 * opens ChoiceCarActivity with that series' fields as extras. searchSeq numbers each search so
 * that only the newest reply is shown. Both requests carry TAG, which onDestroy passes to
 * cancleTag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.SearchListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ZhaoCheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:找车中查字(带的是GridView,做成EditText的软键盘Go)
 */
public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    private EditText et_search;
    private GridView gv;
    private ListView lv;
    /**
     * Adapter over list_remen, created once in setGridView.
     */
    private CommonAdapter<SearchListInfo> remenAdapter;
    private TextView tv_quxiao;
    private LinearLayout lin;
    /**
     * Rebuilt by setListView on every keystroke; the search callback notifies whichever instance
     * is current when the reply arrives.
     */
    private CommonAdapter<SearchListInfo> searchListAdapter;
    private List<SearchListInfo> list_remen;
    private List<SearchListInfo> list_search;
    /**
     * Raised by one for each search and compared in the callback, so replies that arrive after a
     * newer search has started are dropped.
     */
    private int searchSeq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false,false,"","","",0,false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initMyView() {
        lin = (LinearLayout) findViewById(R.id.rmss);
        et_search = (EditText) findViewById(R.id.et_search_activity);
        setEditTextLinster();

        tv_quxiao = (TextView) findViewById(R.id.quxiao_search_activity);
        setTvLinster();

        gv = (GridView) findViewById(R.id.remeng_search_activity);
        list_remen = new ArrayList<>();
        setGridView();

        lv = (ListView) findViewById(R.id.listview_search_activity);
        list_search = new ArrayList<>();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this,ChoiceCarActivity.class);
                // position indexes list_search directly, which holds because the list adapter is
                // backed by that same list.
                intent.putExtra("sid",list_search.get(position).getId());
                intent.putExtra("vehicle_rank",list_search.get(position).getVehicle_rank());
                intent.putExtra("country_name",list_search.get(position).getCountry_name());
                intent.putExtra("max_money",list_search.get(position).getMax_money());
                intent.putExtra("min_money",list_search.get(position).getMin_money());
                intent.putExtra("car_style_name",list_search.get(position).getSeries_name());
                intent.putExtra("big_img",list_search.get(position).getBig_img());
                intent.putExtra("smart_displacement",list_search.get(position).getSmart_displacement());
                intent.putExtra("big_displacement",list_search.get(position).getBig_displacement());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    //取消查字点击事件
    private void setTvLinster() {
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //输入变化时搜索,并拦截回车键(键值66)
    private void setEditTextLinster() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the request first, then setListView swaps in an adapter over list_search;
                // the reply fills that list later.
                sousuo(s+"");
                setListView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the Enter key so it never reaches the EditText; the
                // search already runs from the text watcher.
                if(keyCode == KeyEvent.KEYCODE_ENTER){

                    return true;
                }
                return false;
            }
        });
    }

    private void setGridView() {
        requrestRemen();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this,ChoiceCarActivity.class);
                // Same extras as the list click, except the two displacement values.
                intent.putExtra("sid",list_remen.get(position).getId());
                intent.putExtra("vehicle_rank",list_remen.get(position).getVehicle_rank());
                intent.putExtra("country_name",list_remen.get(position).getCountry_name());
                intent.putExtra("max_money",list_remen.get(position).getMax_money());
                intent.putExtra("min_money",list_remen.get(position).getMin_money());
                intent.putExtra("car_style_name",list_remen.get(position).getSeries_name());
                intent.putExtra("big_img",list_remen.get(position).getBig_img());
                startActivity(intent);
            }
        });
        remenAdapter = new CommonAdapter<SearchListInfo>(this,list_remen,R.layout.item_remen) {
            @Override
            public void convert(ViewHolder holder, SearchListInfo _contacts) {
                Button bt = (Button) holder.getView(R.id.bt_item_remen);
                bt.setText(_contacts.getSeries_name());
                // With the button not clickable, the tap is not consumed by the button and reaches
                // the grid's item click listener.
                bt.setClickable(false);
            }
        };
        gv.setAdapter(remenAdapter);
    }

    private void setListView(){
        // Hides the hot-search block once the user types, so only the result list shows.
        lin.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        searchListAdapter = new CommonAdapter<SearchListInfo>(this,list_search,R.layout.item_search_list) {
            @Override
            public void convert(ViewHolder holder, SearchListInfo _contacts) {
                holder.setText(R.id.textView_item_searchList,_contacts.getSeries_name());
            }
        };
        lv.setAdapter(searchListAdapter);
    }


    public void requrestRemen() {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/brand/hot_serise", TAG, map,new MyStringCallBack(){
            @Override
            public void stringReturn(String result) {
                List<SearchListInfo> remenlist = ZhaoCheUtil.parserRemen(result);
                // A null parse result adds nothing but still refreshes the grid. Items are
                // appended without clearing, which holds a single load because this runs once from
                // initMyView.
                if (remenlist != null)
                    list_remen.addAll(remenlist);
                remenAdapter.notifyDataSetChanged();
            }
        });

    }

    public void sousuo(String name){
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("name",name);
        // Example: typing "a" then "ab" sends requests 1 and 2. If the reply for 1 arrives last,
        // seq 1 != searchSeq 2 and it is ignored.
        final int seq = ++searchSeq;
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/search/search_list", TAG, map,new MyStringCallBack(){
            @Override
            public void stringReturn(String result) {
                if (seq != searchSeq) {
                    return;
                }
                List<SearchListInfo> searchlist = ZhaoCheUtil.parserSearchList(result);
                //只显示本次搜索的结果
                list_search.clear();
                if (searchlist != null)
                    list_search.addAll(searchlist);
                searchListAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
