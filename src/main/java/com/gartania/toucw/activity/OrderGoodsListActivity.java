/*
 * Lists the goods passed in by the caller under a fixed shop header and shows the item count in
 * the title bar. It makes no network calls.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.QueRenOrderAdapter;
import com.gartania.toucw.bean.GouWuCheDataInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderGoodsListActivity extends BaseActivity {

    private ListView mListView;
    private ArrayList<GouWuCheDataInfo> list;
    private QueRenOrderAdapter adapter;
    private String str_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "商品清单", "2", str_num + "件", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void loadData(HashMap<String, String> hashMap_values) {

    }

    @Override
    public void initMyView() {
        // Both extras come from the caller: "goods" must be a serialized ArrayList of
        // GouWuCheDataInfo, and "goods_num" is the count text.
        list = (ArrayList<GouWuCheDataInfo>) getIntent().getSerializableExtra("goods");
        str_num = getIntent().getStringExtra("goods_num");
        mListView = (ListView) findViewById(R.id.mlistview_1);
        // The divider height is given in pixels.
        mListView.setDividerHeight(10);
        TextView textView = new TextView(this);
        textView.setText("样例网自营");
        textView.setPadding(5, 5, 5, 5);
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(textView);
        adapter = new QueRenOrderAdapter(OrderGoodsListActivity.this, list, R.layout.item_quereng_order);
        mListView.setAdapter(adapter);
    }
}
