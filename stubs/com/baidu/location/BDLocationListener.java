package com.baidu.location;

/**
 * Stand-in for the location SDK's listener that receives each position.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
