/*
 * Handles the back tap on the phone verification page by asking ActivityNavigator to go back
 * without a bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class TelIdentifyBackListener implements View.OnClickListener {

	final WyTelIdentify identify;

	TelIdentifyBackListener(WyTelIdentify identify) {
		this.identify = identify;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
