/*
 * Opens page code 16 on tap without a bundle, keeping the phone verification page underneath.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class TelIdentifyServiceListener implements View.OnClickListener{

	final WyTelIdentify identify;
	
	TelIdentifyServiceListener(WyTelIdentify identify){
		this.identify = identify;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().startPageKeepCurrent(16,null);
	}

}
