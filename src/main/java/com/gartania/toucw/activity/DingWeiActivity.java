/*
 * Shows one point on a map. initMyView reads lat and lon strings from the intent and sets zoom 16.
 * loadData, called from onCreate, shows the coordinates as text, adds a marker at the point and
 * animates the camera to it. The map view's resume, pause and destroy calls follow the activity's
 * own lifecycle.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gartania.toucw.R;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

/**
 * 在地图上标出一个位置（extras lat、lon，字符串形式的纬度与经度）
 */
public class DingWeiActivity extends BaseActivity {
	private MapView mapView;
	private BaiduMap baidumap;
	private TextView tv_position;
	private String lat, lon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "地图", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_dingwei;
	}

	@Override
	public void initMyView() {
		lat = getIntent().getStringExtra("lat");
		lon = getIntent().getStringExtra("lon");
		tv_position = (TextView) findViewById(R.id.tv_dingwei_position);
		mapView = (MapView) findViewById(R.id.map_view_dingwei);
		baidumap = mapView.getMap();
		baidumap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		// Both values must be present; if either is missing, only the placeholder text shows and
		// no marker is added.
		if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
			tv_position.setText("暂无位置信息");
			return;
		}
		tv_position.setText("纬度：" + lat + "  经度：" + lon);
		// A value that is not a number makes Double.parseDouble throw a NumberFormatException
		// here.
		LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
		baidumap.addOverlay(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)));
		baidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		// Forwards destroy to the map view, as is done for resume and pause.
		mapView.onDestroy();
	}
}
