package car.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import car.server.feed.MapCallback;
import car.server.model.LocationInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;

/**
 * Location and place search for the pages. The page that started location last gets each
 * position as message 121212 with a LocationInfo (name and city = the city, address = the
 * province) and, with a MapCallback, onLocate; the address of a point asked through initSearch
 * comes the same way as 121212, place searches end in onSearchResult.
 */
public class LocationHelper implements BDLocationListener, MKSearchListener {

	private static LocationHelper instance = null;
	private LocationClient client = null;
	private MKSearch search = null;
	private Handler handler = null;
	private MapCallback callback = null;

	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	public void startLocation(Activity activity, Handler handler) {
		startLocation(activity, handler, null);
	}

	public void startLocation(Activity activity, Handler handler, MapCallback callback) {
		this.handler = handler;
		this.callback = callback;
		if (client == null) {
			client = new LocationClient(activity.getApplicationContext());
			client.registerLocationListener(this);
		}
		client.start();
	}

	public void requestLocation() {
		if (client != null) {
			client.requestLocation();
		}
	}

	public void stopLocation() {
		if (client != null) {
			client.stop();
		}
		handler = null;
		callback = null;
	}

	/** the search, answering to this helper */
	public MKSearch initSearch(BMapManager manager) {
		if (search == null) {
			search = new MKSearch();
		}
		search.init(manager, this);
		return search;
	}

	private void post(double latitude, double longitude, String province, String city, float accuracy) {
		if (handler == null) {
			return;
		}
		LocationInfo info = new LocationInfo();
		info.latitude = latitude;
		info.longitude = longitude;
		info.address = province;
		info.name = city;
		info.city = city;
		info.accuracy = accuracy;
		handler.sendMessage(handler.obtainMessage(121212, info));
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		if (callback != null) {
			callback.onLocate(location);
		}
		post(location.getLatitude(), location.getLongitude(), location.getProvince(), location.getCity(),
				location.getRadius());
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {
		if (error == 0 && result != null) {
			post(result.geoPt.getLatitudeE6() / 1e6, result.geoPt.getLongitudeE6() / 1e6, result.province,
					result.city, 0);
		}
	}

	@Override
	public void onGetPoiResult(com.baidu.mapapi.search.i result, int type, int error) {
		if (callback != null) {
			callback.onSearchResult(result, type, error);
		}
	}
}
