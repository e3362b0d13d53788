package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's place found by a search (fields under their obfuscated names).
 */
public class MKPoiInfo {

	/** name */
	public String a;
	/** point */
	public GeoPoint h;
}
