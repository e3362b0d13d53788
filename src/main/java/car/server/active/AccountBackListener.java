/*
 * Click handler that returns to the previous page through the shared ActivityNavigator singleton,
 * passing a null bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class AccountBackListener implements View.OnClickListener {
	
	AccountBackListener(WyMyAccount account) {
		this.account = account;
	}
	
	final WyMyAccount account;

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
