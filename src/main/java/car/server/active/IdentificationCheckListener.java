/*
 * Click handler on the identification page that opens page 18 on top of the current page, with no
 * extras.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class IdentificationCheckListener implements View.OnClickListener {
	final WyIdentification identification;

	IdentificationCheckListener(final WyIdentification identification) {
		this.identification = identification;
	}

	@Override
	public void onClick(View arg0) {
		ActivityNavigator.getInstance().startPageKeepCurrent(18,null);
	}

}
