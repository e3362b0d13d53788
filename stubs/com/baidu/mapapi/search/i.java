package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the map SDK's place-search result (obfuscated name): the places found, or else the
 * cities that hold some.
 */
public class i {

	final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
	final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();

	/** number of places */
	public int b() {
		return pois.size();
	}

	/** all places */
	public ArrayList<MKPoiInfo> a() {
		return pois;
	}

	/** place at an index */
	public MKPoiInfo a(int index) {
		return pois.get(index);
	}

	/** number of cities */
	public int c() {
		return cities.size();
	}

	/** city at an index */
	public MKCityListInfo b(int index) {
		return cities.get(index);
	}
}
