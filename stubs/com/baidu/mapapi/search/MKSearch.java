package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the map SDK's search (its two calls under the obfuscated names the app uses). With
 * no map data here, every point lies in the province and city of the location setting (see
 * BDLocation) and a place search finds nothing. Answers come later on the main thread.
 */
public class MKSearch {

	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** address of a point */
	public int a(final GeoPoint point) {
		final BDLocation place = BDLocation.fromSetting();
		handler.post(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo result = new MKAddrInfo();
				result.geoPt = point;
				result.province = place.getProvince();
				result.city = place.getCity();
				listener.onGetAddrResult(result, 0);
			}
		});
		return 0;
	}

	/** places matching a keyword in a city */
	public int a(String city, String keyword) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// place search (type 0): nothing found (error 100)
				listener.onGetPoiResult(null, 0, 100);
			}
		});
		return 0;
	}
}
