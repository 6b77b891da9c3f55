/*
 * Shows one of three kinds of points on a map around a position passed in by the caller, chosen by
 * the Intent's "i" extra: 1 for violation hotspots, 2 for ticketing hotspots, 3 for parking lots,
 * matching the titles set in initMyView. loadData parses the "lat" and "lon" parameters, fires the
 * matching request, places the user's own marker at that point and centers the map there. Each
 * request callback hands the JSON reply to a parser, which builds TBTInfo or TCCInfo items and,
 * when any exist, passes them to position or position2 to add markers. The field i is the mode
 * switch shared by loadData and position.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.TBTInfo;
import com.gartania.toucw.bean.TCCInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapLookActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baidumap;
    /**
     * Holds only the most recently added marker, because each loop in position and position2
     * overwrites it.
     */
    private Marker mMarker;
    /**
     * Mode from the "i" extra: 1, 2 or 3. Any other value leaves title unset and makes loadData
     * request nothing.
     */
    private int i;
    private double lat, lon;
    private String user_id;
    private static final String TAG = "MapLookActivity";
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, title, "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map_look;
    }

    @Override
    public void initMyView() {
        user_id = getParameter("userid", "");

        mapView = (MapView) findViewById(R.id.map_view_map_look);
        baidumap = mapView.getMap();
        //设置地图放大比例
        MapStatus mapStatus = new MapStatus.Builder().zoom(16f).build();
        // Zoom 16 is applied before any data arrives. myLocation later changes only the center, so
        // this zoom level stays.
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baidumap.setMapStatus(update);

        i = getIntent().getIntExtra("i", 0);
        //违章高发地
        if (i == 1) {
            title = "违章高发地";
        } else if (i == 2) {
            //贴条高发地
            title = "贴条高发地";
        } else if (i == 3) {
            //停车场查询
            title = "停车场查询";
        }
    }

    @Override
    public void loadData(HashMap<String, String> data) {
        String str_lat = getParameter("lat", "");
        String str_lon = getParameter("lon", "");

        // If either coordinate is missing, no request is made and the map keeps its initial state
        // with no markers. Otherwise Double.valueOf is applied, which throws NumberFormatException
        // on non-numeric text.
        if (StringUtils.isEmpty(str_lat) || StringUtils.isEmpty(str_lon)) {

        } else {
            lat = Double.valueOf(str_lat);
            lon = Double.valueOf(str_lon);
            if (i == 1) {
                //违章高发地
                requestWZ();
                myLocation(lat, lon);
            } else if (i == 2) {
                //贴条高发地
                requestTBT();
                myLocation(lat, lon);
            } else if (i == 3) {
                //停车场查询
                requestTCC();
                myLocation(lat, lon);
            }
        }
    }

    /**
     * Sends the shared form fields, page 1, the user id and the center coordinates to the
     * violation-hotspot endpoint, and the reply goes to parserWZ. requestTBT and requestTCC build
     * the same map and differ only in endpoint and parser.
     */
    private void requestWZ() {
        HashMap<String, String> map = new HashMap<>();

        map.put("a_i", "a");
        map.put("dhkj", "dhkj");

        // 将获取的用户的userid提交给服务器
        map.put("page", "1");
        map.put("user_id", user_id);

        // Coordinates are sent as decimal strings; for example, 39.9 becomes "39.9".
        map.put("lat", "" + lat);
        map.put("lon", "" + lon);

        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Webinterface/peccancyhigh", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parserWZ(result);

            }
        });

    }

    private void requestTBT() {
        HashMap<String, String> map = new HashMap<>();

        map.put("a_i", "a");
        map.put("dhkj", "dhkj");

        // 将获取的用户的userid提交给服务器
        map.put("page", "1");
        map.put("user_id", user_id);
        map.put("lat", "" + lat);
        map.put("lon", "" + lon);

        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Webinterface/stickers", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parserTBT(result);

            }
        });

    }

    private void requestTCC() {
        HashMap<String, String> map = new HashMap<>();

        map.put("a_i", "a");
        map.put("dhkj", "dhkj");

        // 将获取的用户的userid提交给服务器
        map.put("page", "1");
        map.put("user_id", user_id);
        map.put("lat", "" + lat);
        map.put("lon", "" + lon);

        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Webinterface/stop_car", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parserTCC(result);
            }
        });

    }

    /**
     * Expects the items at result.result. Each item's numeric "Lat" and "Lon" are turned into
     * strings for TBTInfo, so position can parse them back. A missing key or wrong type throws
     * JSONException, which is caught and printed, and the map gets no hotspot markers.
     */
    private void parserWZ(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
            JSONArray jsonArray = jsonObject1.getJSONArray("result");
            List<TBTInfo> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                TBTInfo info = new TBTInfo();
                JSONObject json = jsonArray.getJSONObject(i);
                String longitude = "" + json.getDouble("Lon");
                info.setLon(longitude);
                String latitude = "" + json.getDouble("Lat");
                info.setLat(latitude);
                list.add(info);
            }
            if (!list.isEmpty()) {
                position(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same path as parserWZ, but fastjson maps the array straight onto TBTInfo's
     * properties, so the item keys must match those properties instead of being read by hand.
     */
    private void parserTBT(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
            JSONArray jsonArray = jsonObject1.getJSONArray("result");
            List<TBTInfo> list = JSON.parseArray(jsonArray.toString(),
                    TBTInfo.class);
            if (!list.isEmpty()) {
                position(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every parking-lot field is read with getString or getDouble. One item missing any of them
     * aborts the whole list through the JSONException catch, and no parking markers are drawn.
     */
    private void parserTCC(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
            JSONArray jsonArray = jsonObject1.getJSONArray("result");
            List<TCCInfo> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                TCCInfo info = new TCCInfo();
                info.setCityName(json.getString("cityName"));
                info.setName(json.getString("name"));
                info.setLng(json.getDouble("lng"));
                info.setLat(json.getDouble("lat"));
                info.setAddress(json.getString("address"));
                info.setDistrict(json.getString("district"));
                info.setDistance(json.getString("distance"));
                info.setTelephone(json.getString("telephone"));
                info.setPrice(json.getString("price"));

                list.add(info);
            }
            if (!list.isEmpty()) {
                position2(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only from parserWZ and parserTBT, which run only in modes 1 and 2, so mCurrentMarker
     * is always set to one of the two icons.
     */
    private void position(List<TBTInfo> list) {
        BitmapDescriptor mCurrentMarker = null;
        if (i == 1) {
            // 创建 BitmapDescriptor
            mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.mipmap.wz_gfd);
        } else if (i == 2) {
            mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.mipmap.tie_tiao);
        }

        // The loop variable hides the field i, which is why the icon is chosen before the loop.
        // Each item adds one drop-animated, draggable marker at zIndex 9.
        for (int i = 0; i < list.size(); i++) {
            String lat = list.get(i).getLat();
            String lon = list.get(i).getLon();
            LatLng latLng = new LatLng(Double.parseDouble(lat),
                    Double.parseDouble(lon));
            MarkerOptions ooA = new MarkerOptions().position(latLng)
                    .icon(mCurrentMarker).zIndex(9).draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
            mMarker = (Marker) baidumap.addOverlay(ooA);
        }

    }

    /**
     * Parking-lot version of position. TCCInfo already stores doubles, so no string parsing is
     * needed, and one icon is used for every entry.
     */
    private void position2(List<TCCInfo> list) {

        // 创建 BitmapDescriptor
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.tcc_chaxun);
        for (int i = 0; i < list.size(); i++) {
            double lat = list.get(i).getLat();
            double lon = list.get(i).getLng();
            LatLng latLng = new LatLng(lat, lon);
            MarkerOptions ooA = new MarkerOptions().position(latLng)
                    .icon(mCurrentMarker).zIndex(9).draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
            mMarker = (Marker) baidumap.addOverlay(ooA);
        }

    }

    /**
     * dw is the latitude and dh the longitude, in the order LatLng takes them. Two markers with
     * the same icon are added at the point, the second at zIndex 9 and draggable. The map center
     * then animates there, keeping the zoom set in initMyView.
     */
    private void myLocation(double dw, double dh) {
        // 定义坐标点
        LatLng point = new LatLng(dw, dh);
        // 构建图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.my_position);
        // 构建MakerOption
        OverlayOptions option3 = new MarkerOptions().position(point)
                .icon(bitmap);
        // 在地图上添加marker，并显示
        baidumap.addOverlay(option3);

        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option2 = new MarkerOptions().position(point)
                .icon(bitmap).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示

        Marker mkr = (Marker) baidumap.addOverlay(option2);
        // 设定中心点坐标
        LatLng cenpt = point;
        // 定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
        // 移动到指定状态
        baidumap.animateMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each Activity lifecycle step to mapView, as the map SDK's MapView expects.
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
        // Passes TAG, the tag given to every downjson call in this class, to cancleTag.
        MyOkHttpUtils.cancleTag(TAG);
    }

}
