package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's controller (obfuscated name): sets the map view's zoom and centre.
 */
public class e {

	private final MapView mapView;

	e(MapView mapView) {
		this.mapView = mapView;
	}

	/** set zoom level */
	public void a(int zoom) {
		mapView.zoom = zoom;
	}

	/** move to a point; there is no animation to run */
	public void a(GeoPoint point) {
		b(point);
	}

	/** set centre */
	public void b(GeoPoint point) {
		mapView.center = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
	}
}
