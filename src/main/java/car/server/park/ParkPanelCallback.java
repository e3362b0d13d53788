/*
 * Reacts to the park panel's state changes: hiding it re-registers the map view, and a refresh
 * cancels pending overlay tasks and the park search and hides the tip view.
 */
package car.server.park;

import android.view.View;

import car.server.view.StateListener;

class ParkPanelCallback implements StateListener {
	final WyParkActivty activity;
	
	ParkPanelCallback(WyParkActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShow() {
	}
	
	@Override
	public void onHide() {
		activity.registerMapView();
	}
	
	@Override
	public void onRefresh() {
		// Each member is null-checked because a refresh can come before it is created.
		if (activity.overlayControl != null) {
			activity.overlayControl.clearTasks();
		}
		if (activity.parkSearch != null) {
			activity.parkSearch.cancel();
		}
		if (null != activity.tipView) {
			activity.tipView.setVisibility(View.GONE);
		}
	}
	
}
