package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's manager (the map SDK is not served by any registry).
 */
public class BMapManager {

	public BMapManager(Context context) {
	}
}
