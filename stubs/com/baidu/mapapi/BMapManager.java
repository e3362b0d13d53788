package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's manager (the map SDK is not served by any registry). It checks no
 * key: init always succeeds.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
