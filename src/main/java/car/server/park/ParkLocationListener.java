/*
 * Receives map callbacks for the park screen. Location fixes move the my-location layer and center
 * the map, but only while firstLoad or locating is set. Search results go into one reused
 * SearchResultOverlay, or become a toast listing the results' a fields.
 */
package car.server.park;

import android.view.View;

import car.server.feed.MapCallback;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import com.baidu.location.BDLocation;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class ParkLocationListener implements MapCallback {
	final WyParkActivty activity;
	
	ParkLocationListener(WyParkActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocate(BDLocation bdLocation) {
		// Fixes arrive continuously, but only the first one or one the user asked for moves the
		// map; locating is cleared at the end, while firstLoad is left for the handler to clear.
		if (null != bdLocation && (activity.firstLoad || activity.locating)) {
			activity.lastLocation = bdLocation;
			activity.overlayLayer.latitude = bdLocation.getLatitude();
			activity.overlayLayer.longitude = bdLocation.getLongitude();
			activity.overlayLayer.radius = bdLocation.getRadius();
			activity.overlayLayer.direction = bdLocation.getDerect();
			activity.locationOverlay.a(activity.overlayLayer);
			activity.mapView.i();

			// 地图定位
			activity.lastPoint = new GeoPoint((int) (bdLocation.getLatitude() * 1e6),
					(int) (bdLocation.getLongitude() * 1e6));
			activity.mapController.b(activity.lastPoint);
			activity.mapController.a(activity.lastPoint);
			activity.mapLogo.setVisibility(View.VISIBLE);
			activity.locating = false;
		}
	}
	
	@Override
	public void onSearchResult(com.baidu.mapapi.search.i result, int type, int iError) {
		// The loading dialog is closed before any checks, so it also closes on errors and when the
		// map is not ready.
		LoadingDialog.dismissLoading();
		if (iError != 0 || result == null) {
			ToastUtil.show("抱歉没有查询到你想要的结果！");
			return;
		}
		if (!activity.isMapReady()) {
			return;
		}
		if (result.b() > 0) {
			if (null == activity.parkInfo) {
				activity.parkInfo = new SearchResultOverlay(activity, activity.mapView);
			} else {
				// The reused overlay is removed before it is added again so it never sits in
				// mapView.j() twice.
				activity.mapView.j().remove(activity.parkInfo);
			}
			activity.parkInfo.a(result.a());
			activity.mapView.j().add(activity.parkInfo);
			activity.mapView.i();
			activity.mapView.h().a(result.a(0).h);
		} else if (result.c() > 0) {
			String strInfo = "在";
			// With two entries X and Y the toast reads 在X,Y,找到结果, trailing comma included.
			for (int i = 0; i < result.c(); i++) {
				strInfo += (result.b(i).a);
				strInfo += ",";
			}
			strInfo += "找到结果";
			ToastUtil.show(strInfo);
		}
	}
	
}
