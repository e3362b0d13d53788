package com.baidu.mapapi.search;

/**
 * Stand-in for the map SDK's city where a search found results (field under its obfuscated name).
 */
public class MKCityListInfo {

	/** city name */
	public String a;
}
