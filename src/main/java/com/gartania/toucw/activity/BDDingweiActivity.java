/*
 * Shows one location on a Baidu map. onCreate sets up the screen and calls loadData, which posts
 * the record id from the launching intent to the map endpoint. The reply's "data" array is parsed
 * into BaiduInfo objects, and the first entry's latitude and longitude get a marker and become the
 * map center. The MapView is driven through resume, pause and destroy, and the pending request is
 * cancelled by TAG on destroy.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.BaiduInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDDingweiActivity extends BaseActivity {
    private static final String TAG = "BDDingweiActivity";
    private MapView mapView;//地图的容器
    private BaiduMap baidumap;//地图控制器
    /**
     * Read from the "id" extra in initMyView and sent as the "id" parameter, so initMyView must
     * run before loadData.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"地图","1","",0,false);
        // The argument is not used; loadData builds its own parameter map.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bd_dingwei;
    }

    @Override
    public void initMyView() {
        mapView = (MapView) findViewById(R.id.bmapView);
        baidumap = mapView.getMap();
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void loadData(HashMap<String, String> map) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dhkj","dhkj");
        params.put("a_i","a");
        params.put("id",id);
        // Tagged with TAG so onDestroy can cancel it through cancleTag.
        MyOkHttpUtils.downjson("https://api.carnet.example/interface/brand/map", TAG, params, new MyStringCallBack() {
            @Override
            public void stringReturn(String data) {
                List<BaiduInfo> info = parser(data);
                // parser returns null for malformed JSON, and the list may be empty; in both cases
                // nothing is drawn. Only the first entry is used.
                if(info!=null&&info.size()>0){
                    diengwei(info.get(0).getLatitude(),info.get(0).getLongitude());
                }
            }
        });

    }

    //定位
    private void diengwei(String latStr, String lngStr) {
        // Coordinates arrive as strings, e.g. "39.9" becomes 39.9; a null or non-numeric value
        // throws here.
        double lat = Double.parseDouble(latStr);
        double lng = Double.parseDouble(lngStr);
        LatLng ll=new LatLng(lat, lng);
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdA);
        baidumap.addOverlay(ooA);


        //add marker overlay
        OverlayOptions ooA2 = new MarkerOptions().position(ll).icon(bdA)
                .zIndex(9).draggable(true);
        // A second marker at the same point, draggable and at z-index 9 so it is drawn above the
        // first.
        Marker mMarkerA= (Marker) baidumap.addOverlay(ooA2);

        // Moves only the map center to the point and keeps the current zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);

        if(u!= null && baidumap!= null){
            baidumap.animateMapStatus(u);
        }


    }

    private List<BaiduInfo> parser(String str) {
        List<BaiduInfo> datalist = null;

        try {
            // Expects an object with a "data" array; bad JSON or a missing key throws
            // JSONException, which is logged and leaves the result null. The array is serialized
            // again and handed to fastjson to build the BaiduInfo list.
            JSONObject json = new JSONObject(str);
            JSONArray jsonarry = json.getJSONArray("data");
            datalist = JSON.parseArray(jsonarry.toString(), BaiduInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datalist;
    }
    /**
     *  重写BaseActivity方法，于父类共同管理地图
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to be told about each lifecycle change along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cancels requests tagged with TAG, the tag loadData uses.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
