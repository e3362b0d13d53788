package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's overlay item (obfuscated name): a point with a title, a snippet and
 * an optional marker of its own.
 */
public class k {

	private final GeoPoint point;
	final String title;
	final String snippet;
	Drawable marker;

	public k(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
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
