/*
 * Handles the back tap on the service shop list by asking ActivityNavigator to go back with no
 * result bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ServiceShopBackListener implements View.OnClickListener{
final WyServiceShopListActivity activity;
	
	ServiceShopBackListener(WyServiceShopListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
