/*
 * Opens page code 43 for a tapped row, passing the shop at that position under key "serviceShop"
 * while the current page stays underneath.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;

import java.io.Serializable;

class ServiceShopItemListener implements AdapterView.OnItemClickListener {
	final WyServiceShopListActivity activity;

	ServiceShopItemListener(WyServiceShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// The cast throws ClassCastException if the list element is not Serializable.
		mBundle.putSerializable("serviceShop", (Serializable) activity.shopList.get(position));
		ActivityNavigator.getInstance().startPageKeepCurrent(
				43, mBundle);
	}
}
