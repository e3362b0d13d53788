package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's own-position overlay (obfuscated name): it draws nothing, so it keeps
 * neither the position data nor the compass setting.
 */
public class i {

	public i(MapView mapView) {
	}

	/** set the position data */
	public void a(c data) {
	}

	/** compass on */
	public void a() {
	}
}
