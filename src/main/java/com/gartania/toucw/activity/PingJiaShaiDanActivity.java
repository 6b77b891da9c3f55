/*
 * Shows the evaluate-and-share list for an order. The caller passes shop entries and return
 * entries, and one adapter renders both, using a shared BitmapUtils for images. The activity loads
 * nothing itself.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.PingJiaShaiDanAdapter;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价晒单
 */
public class PingJiaShaiDanActivity extends BaseActivity {
    private BitmapUtils bitmapUtils;
    private PingJiaShaiDanAdapter adapter;
    private ListView listView;
    private ArrayList<GoodsOrderInfo.ShopInfo> shopInfos;
    private ArrayList<GoodsOrderInfo.ReturnShopInfo> rtinfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "评价晒单", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.pingjia_shaidan;
    }

    @Override
    public void loadData(HashMap<String, String> hashMap_values) {

    }

    @Override
    public void initMyView() {
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        // Both extras must be serialized ArrayLists of the named GoodsOrderInfo inner types. They
        // go to the adapter as they are.
        shopInfos = (ArrayList<GoodsOrderInfo.ShopInfo>) intent.getSerializableExtra("list_shop");
        rtinfos = (ArrayList<GoodsOrderInfo.ReturnShopInfo>) intent.getSerializableExtra("list_return");
        listView = (ListView) findViewById(R.id.pingjia_shaidan_ptr);
        adapter = new PingJiaShaiDanAdapter(this, shopInfos, rtinfos, bitmapUtils);
        listView.setAdapter(adapter);
    }
}
