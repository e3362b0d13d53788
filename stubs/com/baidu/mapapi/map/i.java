package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's own-position overlay (obfuscated name): keeps the position data it is
 * given and draws nothing.
 */
public class i {

	c data;
	boolean compass;

	public i(MapView mapView) {
	}

	/** set the position data */
	public void a(c data) {
		this.data = data;
	}

	/** compass on */
	public void a() {
		compass = true;
	}
}
