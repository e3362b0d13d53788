/*
 * Routes the park screen's handler messages by msg.what and writes the results straight into the
 * activity's shared fields. Park task replies fill or refresh the parking overlay, and geocode
 * task replies do the same for the service-point overlay. Location fixes choose between a nearby
 * parking search and a city search. Count-change messages update one parking marker. Each branch
 * reads isMapReady, and the overlays are created lazily on the first list that arrives.
 */
package car.server.park;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.CarApplication;
import car.server.R;
import car.server.model.LocationInfo;
import car.server.model.NearbyAddressDO;
import car.server.request.ResultError;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class ParkActivityHandler implements Handler.Callback {
	final WyParkActivty activity;
	
	ParkActivityHandler(WyParkActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Park replies are recognised by msg.what equal to the current parkTask's hashCode, and
		// the loading dialog is dismissed whatever arg1 is.
		if (activity.parkTask != null && msg.what == activity.parkTask.hashCode()) {
    		LoadingDialog.dismissLoading();
    		switch (msg.arg1) {
    		case 10001:
    			// arg1 10001 carries the parking list; an empty or null list leaves the existing
    			// overlay untouched.
    			List parkList = (List) msg.obj;
    			if (parkList != null && parkList.size() > 0) {
    				// If the map is not ready the list is dropped, not kept for later.
    				if (activity.isMapReady()) {
    					Drawable d = activity.getResources().getDrawable(R.drawable.ic_marker);
    					// The overlay is created once and added to mapView.j() once; later lists
    					// only replace its items through setItems.
    					if (null == activity.shareOverlay) {
    						activity.shareOverlay = new ParkOverlay(d, CarApplication.appContext, parkList, activity.mapView, activity.tipView);
    						activity.mapView.j().add(activity.shareOverlay);
    					} else {
    						activity.shareOverlay.setItems(parkList);
    					}
    					activity.mapView.i();
    				}
    			}
    			break;
    		default:
    			// Only a ResultError payload produces a toast; any other failure payload is
    			// ignored.
    			if (null != msg.obj && msg.obj instanceof ResultError) {
    				ResultError ex = (ResultError) msg.obj;
    				ToastUtil.show(ex.errorDesc);
    			}
    			break;
    		}
    	}
		// 百度地图定位
		else if (msg.what == 121212) {
			// LocationInfo.name serves as both keyword and city, and address is stored as
			// province.
			if (msg.obj != null) {
				LocationInfo locationInfo = (LocationInfo) msg.obj;
				activity.keyword = locationInfo.name;
				if (activity.isParkMode) {
					if (activity.keyword != null
							&& activity.keyword.indexOf("杭州") < 0) {
						// Outside Hangzhou this runs only on the first fix; later fixes outside it
						// change nothing here except clearing needRefresh.
						if (activity.firstLoad) {
							activity.mapController.a(activity.mapView.b());
							ToastUtil.show("您当前不在杭州范围内，暂时无法提供实时的停车位服务，非常抱歉！");
							activity.firstLoad = false;
							// A city search runs only when province or city differs from the
							// stored values.
							if (!locationInfo.address.equals(activity.province)
									|| !locationInfo.name.equals(activity.city)) {
								activity.province = locationInfo.address;
								activity.city = locationInfo.name;
								activity.searchByCity(locationInfo.longitude,
										locationInfo.latitude);
							}
							// Leaving park mode and hiding the toggle sends later fixes down the
							// city-search branch.
							activity.isParkMode = false;
							activity.btnToggle.setVisibility(View.GONE);
						}
					} else {
						// A null keyword also lands here. Inside Hangzhou the nearby parking
						// search runs again on every fix.
						activity.btnToggle.setVisibility(View.VISIBLE);
						if (activity.firstLoad) {
							activity.firstLoad = false;
						}
						// 实时停车位
						activity.searchNearby(locationInfo.longitude,
								locationInfo.latitude);
					}
				} else {
					// needRefresh forces the city search even when province and city are
					// unchanged.
					if (!locationInfo.address.equals(activity.province)
							|| !locationInfo.name.equals(activity.city)
							|| activity.needRefresh) {
						activity.province = locationInfo.address;
						activity.city = locationInfo.name;
						activity.searchByCity(locationInfo.longitude,
								locationInfo.latitude);
					}
				}
				// needRefresh is used up by any non-null fix, whichever branch ran.
				activity.needRefresh = false;
			}
		}
		// 停车位数量变化
		else if (msg.what == 123456) {
			if (msg.obj != null) {
				// The payload is a single NearbyAddressDO whose count is applied to the overlay.
				NearbyAddressDO nearbyAddressDO = (NearbyAddressDO) msg.obj;
				if (null != nearbyAddressDO && activity.isMapReady() && activity.shareOverlay != null) {
					// If the overlay has been taken off the map it is only added back, and this
					// update is not applied.
					if (activity.mapView.j().contains(activity.shareOverlay)) {
						activity.shareOverlay.updateItem(nearbyAddressDO);
					} else {
						activity.mapView.j().add(activity.shareOverlay);
					}
					activity.mapView.i();
				}
			}
		}
		// 服务点
		else if (activity.geocodeTask != null && msg.what == activity.geocodeTask.hashCode()) {
    		LoadingDialog.dismissLoading();
    		switch (msg.arg1) {
    		case 10001:
    			// shopList is stored on the activity even when the map is not ready or the list is
    			// empty.
    			activity.shopList = (ArrayList) msg.obj;
    			if (activity.shopList != null && activity.shopList.size() > 0) {
    				if (activity.isMapReady()) {
    					Drawable d = activity.getResources().getDrawable(R.drawable.ic_marker);
    					if (null == activity.navOverlay) {
    						activity.navOverlay = new ServiceShopOverlay(d, activity.mapView, CarApplication.appContext, activity.shopList);
    						activity.mapView.j().add(activity.navOverlay);
    					} else {
    						activity.navOverlay.setItems(activity.shopList);
    					}
    					activity.mapView.i();
    				}
    			}
    			break;
    		default:
    			if (null != msg.obj && msg.obj instanceof ResultError) {
    				ResultError ex = (ResultError) msg.obj;
    				ToastUtil.show(ex.errorDesc);
    			}
    			break;
    		}
        }
		// Returning false lets the Handler's own handleMessage see the message as well.
		return false;
	}
	
}
