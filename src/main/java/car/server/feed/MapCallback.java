package car.server.feed;

import com.baidu.location.BDLocation;

/**
 * Receives what LocationHelper learns for a map page: each located position and the result of a
 * place search (iError 0 when something was found).
 */
public interface MapCallback {

	void onLocate(BDLocation location);

	void onSearchResult(com.baidu.mapapi.search.i result, int type, int iError);
}
