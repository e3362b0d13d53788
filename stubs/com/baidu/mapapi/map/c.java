package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's position data (obfuscated name) that the position overlay shows.
 */
public class c {

	public double latitude;
	public double longitude;
	public float radius;
	public float direction;
}
