/*
 * Click handler on WyMyBrand that goes back to the previous page through ActivityNavigator with a
 * null bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class MyBrandBackListener implements View.OnClickListener {
	
	MyBrandBackListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
	
}
