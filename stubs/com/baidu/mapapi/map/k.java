package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's overlay item (obfuscated name): a point with an optional marker of
 * its own; title and snippet are not kept, as nothing is drawn.
 */
public class k {

	private final GeoPoint point;
	Drawable marker;

	public k(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	/** set the item's own marker */
	public void a(Drawable marker) {
		this.marker = marker;
	}

	/** the item's point */
	public GeoPoint b() {
		return point;
	}
}
