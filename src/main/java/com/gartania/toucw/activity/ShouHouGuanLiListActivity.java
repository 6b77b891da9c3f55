/*
 * Shows the after-sales list for one order. It takes the order's goods and their return records
 * from the launching Intent, drops giveaway items, and hands the rest, together with the return
 * records, to SHGLListAdapter for a pull-to-refresh list. Tapping a row opens GoodsDetailActivity
 * for that item's goods_slave_id. No network call is made, and loadData is left empty.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.SHGLListAdapter;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouHouGuanLiListActivity extends BaseActivity {

    private ArrayList<GoodsOrderInfo.ShopInfo> list_shop;
    private PullToRefreshListView ptr_listView;
    private SHGLListAdapter adapter;
    private ArrayList<GoodsOrderInfo.ShopInfo> shopInfos;
    private ArrayList<GoodsOrderInfo.ReturnShopInfo> rtinfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "售后管理", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shgl_list;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        // Both extras are read without a null check, and the loop below calls size() on
        // "list_shop", so that extra must be present; "list_return" goes to the adapter as it
        // arrives.
        shopInfos = (ArrayList<GoodsOrderInfo.ShopInfo>) intent.getSerializableExtra("list_shop");
        rtinfos = (ArrayList<GoodsOrderInfo.ReturnShopInfo>) intent.getSerializableExtra("list_return");
        list_shop = new ArrayList<>();
        ptr_listView = (PullToRefreshListView) findViewById(R.id.shgl_list_ptr);
        // Keeps only entries whose is_giveaway equals "0"; any other value, e.g. "1", is dropped.
        // list_shop, not shopInfos, backs both the adapter and the click handler.
        for (int i = 0; i < shopInfos.size(); i++) {
            //去除赠品之后的集合
            if (shopInfos.get(i).getIs_giveaway().equals("0")) {
                list_shop.add(shopInfos.get(i));
            }
        }
        adapter = new SHGLListAdapter(this, list_shop, R.layout.item_shouhouguanli,rtinfos);
        ptr_listView.setAdapter(adapter);

        ptr_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ShouHouGuanLiListActivity.this,GoodsDetailActivity.class);
                // The refreshable list reports one leading row ahead of the data, so position 1
                // maps to list_shop index 0.
                String goods_id = list_shop.get(position - 1).getGoods_slave_id();
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);

            }
        });
    }


    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
