// Stand-in for Baidu map's BaiduMap: keeps the map status and the overlays.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Status updates take effect at once: animateMapStatus does not animate, and overlays are never
 * drawn.
 */
public class BaiduMap {

	private MapStatus mapStatus = new MapStatus(null, 12f);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}
}
