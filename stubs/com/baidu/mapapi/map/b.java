package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's item overlay (obfuscated name): holds its items in order and draws
 * nothing. A tap on an item's own point goes to a(int) with the item's index.
 */
public class b {

	private final List<k> items = new ArrayList<k>();

	public b(Drawable marker, MapView mapView) {
	}

	/** add an item */
	public void a(k item) {
		items.add(item);
	}

	/** remove all items */
	public void b() {
		items.clear();
	}

	/** item at an index */
	public k b(int index) {
		return items.get(index);
	}

	/** remove an item */
	public void b(k item) {
		items.remove(item);
	}

	/** an item was tapped */
	protected boolean a(int index) {
		return false;
	}

	/** the map was tapped at a point */
	public boolean a(GeoPoint point, MapView mapView) {
		for (int n = 0; n < items.size(); n++) {
			GeoPoint p = items.get(n).b();
			if (p.getLatitudeE6() == point.getLatitudeE6() && p.getLongitudeE6() == point.getLongitudeE6()) {
				return a(n);
			}
		}
		return false;
	}
}
