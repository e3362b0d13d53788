package com.baidu.mapapi.search;

/**
 * Stand-in for the map SDK's search listener: the address of a point, and the result of a place
 * search (error 0 when something was found).
 */
public interface MKSearchListener {

	void onGetAddrResult(MKAddrInfo result, int error);

	void onGetPoiResult(i result, int type, int error);
}
