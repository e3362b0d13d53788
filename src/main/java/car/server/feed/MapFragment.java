/*
 * Builds the map view in onCreateView and asks LocationHelper for a position at once, with this
 * fragment as both the Handler.Callback and the MapCallback. onLocate refills locationData and
 * moves the map to the fix. Separately, a 121212 message carrying a LocationInfo stores location
 * and starts the shop query, whose reply is matched by shopTask's hashCode and drawn on one reused
 * ServiceShopOverlay. Place searches go through the application's shared BMapManager and arrive in
 * onSearchResult, which draws them on their own reused overlay.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import car.server.ActivityNavigator;
import car.server.CarApplication;
import car.server.LocationHelper;
import car.server.MyGeneralListener;
import car.server.R;
import car.server.model.LocationInfo;
import car.server.park.SearchResultOverlay;
import car.server.park.ServiceShopOverlay;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.ShopListRequest;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.MyMapView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The service tab: a map around the user's position with the service shops of the located city
 * (tap a shop: page 43), a place search in that city, the share panel, and the park map (page 10)
 * from the location button. resumeMap (the main screen's camera button on this tab) locates again
 * and centres the map there.
 */
public class MapFragment extends Fragment implements Handler.Callback, MapCallback, View.OnClickListener {

	MyMapView mapView;
	EditText searchInput;
	View sharePanel;
	com.baidu.mapapi.map.i locationOverlay;
	/**
	 * One instance for the fragment's life; each onLocate overwrites its fields and passes it to
	 * locationOverlay again.
	 */
	com.baidu.mapapi.map.c locationData = new com.baidu.mapapi.map.c();
	ServiceShopOverlay shopOverlay;
	SearchResultOverlay searchOverlay;
	HttpRequest shopSearch;
	ShopListRequest shopTask;
	LocationInfo location;
	/**
	 * Built with this fragment as callback, so location and shop-list messages land in
	 * handleMessage below.
	 */
	private Handler handler = new Handler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wymap, container, false);
		mapView = (MyMapView) view.findViewById(R.id.map_mapview);
		mapView.h().a(mapView.getZoomLevel());
		locationOverlay = new com.baidu.mapapi.map.i(mapView);
		locationOverlay.a(locationData);
		mapView.j().add(locationOverlay);
		searchInput = (EditText) view.findViewById(R.id.map_edittextt);
		sharePanel = view.findViewById(R.id.map_share_panel);
		view.findViewById(R.id.map_search_bt).setOnClickListener(this);
		view.findViewById(R.id.map_location).setOnClickListener(this);
		view.findViewById(R.id.map_share).setOnClickListener(this);
		view.findViewById(R.id.map_refresh).setOnClickListener(this);
		// A new location request is made every time the view is created.
		resumeMap();
		return view;
	}

	public void resumeMap() {
		LocationHelper.getInstance().startLocation(getActivity(), handler, this);
	}

	/** the service shops of the located city, nearest first */
	void searchShops() {
		if (shopSearch == null) {
			shopSearch = new HttpRequest();
		}
		// A new task on each call gives a new hashCode, so replies to an earlier task no longer
		// match shopTask and are ignored.
		shopTask = new ShopListRequest();
		// location must be non-null here; the refresh button checks this, and handleMessage sets
		// it just before calling.
		shopTask.setLocation(location.longitude, location.latitude);
		shopTask.handler = handler;
		shopSearch.listener = shopTask;
		HashMap params = new HashMap();
		params.put("province", location.address);
		params.put("city", location.city);
		shopSearch.startWith(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_search_bt:
			String keyword = searchInput.getText().toString();
			// A blank keyword only shows a toast; no search starts.
			if (ScreenUtil.isEmpty(keyword)) {
				ToastUtil.show("请输入搜索内容！");
				break;
			}
			CarApplication app = (CarApplication) getActivity().getApplication();
			// The manager is created once and kept on the application, so later searches reuse it.
			if (app.mapManager == null) {
				app.mapManager = new BMapManager(app);
				app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MyGeneralListener());
			}
			LocationHelper.getInstance().initSearch(app.mapManager)
					.a(location == null ? "杭州" : location.city, keyword);
			break;
		case R.id.map_location: // 停车场地图
			ActivityNavigator.getInstance().startPageKeepCurrent(10, null);
			break;
		case R.id.map_share:
			sharePanel.setVisibility(View.VISIBLE);
			break;
		case R.id.map_refresh:
			// Refresh does nothing until a location has been received.
			if (location != null) {
				searchShops();
			}
			break;
		}
	}

	@Override
	public void onLocate(BDLocation bdLocation) {
		locationData.latitude = bdLocation.getLatitude();
		locationData.longitude = bdLocation.getLongitude();
		locationData.radius = bdLocation.getRadius();
		locationData.direction = bdLocation.getDerect();
		locationOverlay.a(locationData);
		// The degrees become whole microdegrees, truncated toward zero: a latitude of 30.2741
		// gives 30274100.
		mapView.h().a(new GeoPoint((int) (bdLocation.getLatitude() * 1e6), (int) (bdLocation.getLongitude() * 1e6)));
		mapView.i();
	}

	@Override
	public void onSearchResult(com.baidu.mapapi.search.i result, int type, int iError) {
		// An error code, a null result, or b() returning 0 all end in a toast and leave any
		// earlier results on the map.
		if (iError != 0 || result == null || result.b() == 0) {
			ToastUtil.show("抱歉没有查询到你想要的结果！");
			return;
		}
		// The overlay is created and added once, then refilled by later searches.
		if (searchOverlay == null) {
			searchOverlay = new SearchResultOverlay(getActivity(), mapView);
			mapView.j().add(searchOverlay);
		}
		searchOverlay.a(result.a());
		mapView.h().a(result.a(0).h);
		mapView.i();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A 121212 message with a non-null LocationInfo replaces location and refreshes the shops
		// for it.
		if (msg.what == 121212 && msg.obj != null) {
			location = (LocationInfo) msg.obj;
			searchShops();
		} else if (shopTask != null && msg.what == shopTask.hashCode()) {
			if (msg.arg1 == 10001) {
				ArrayList shops = (ArrayList) msg.obj;
				// A null or empty list leaves the previous shops on the map.
				if (shops != null && shops.size() > 0) {
					if (shopOverlay == null) {
						shopOverlay = new ServiceShopOverlay(getResources().getDrawable(R.drawable.ic_marker), mapView,
								CarApplication.appContext, shops);
						mapView.j().add(shopOverlay);
					} else {
						shopOverlay.setItems(shops);
					}
					mapView.i();
				}
			} else if (msg.obj instanceof ResultError) {
				ToastUtil.show(((ResultError) msg.obj).errorDesc);
			}
		}
		// Returning false lets the Handler's own handleMessage run as well, and for a plain
		// Handler that does nothing.
		return false;
	}
}
