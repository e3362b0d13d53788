package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's address of a point (reverse geocoding result).
 */
public class MKAddrInfo {

	public GeoPoint geoPt;
	public String province;
	public String city;
}
