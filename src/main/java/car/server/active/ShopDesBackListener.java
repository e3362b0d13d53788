/*
 * Handles the back tap on the shop description page by asking ActivityNavigator to go back without
 * a bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ShopDesBackListener implements View.OnClickListener{

	final WyShopDesActivity activity;
	
	ShopDesBackListener(WyShopDesActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
