/*
 * Click handler on WyModifyUser that goes back to the previous page through ActivityNavigator with
 * a null bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ModifyUserBackListener implements View.OnClickListener {
	
	ModifyUserBackListener(WyModifyUser user) {
		this.user = user;
	}
	
	final WyModifyUser user;

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
	
}
