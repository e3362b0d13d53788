/*
 * Handles the back tap on the shop detail page by finishing the activity and then asking
 * ActivityNavigator to go back with no bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ShopDetailBackListener implements View.OnClickListener{
	final WyShopDetail detail;
	
	ShopDetailBackListener(WyShopDetail detail){
		this.detail = detail;
	}
	@Override
	public void onClick(View v) {
		detail.finish();
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
