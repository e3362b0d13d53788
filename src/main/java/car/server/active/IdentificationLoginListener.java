/*
 * Back button of the identification page: returns to the previous page through ActivityNavigator
 * without a bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class IdentificationLoginListener implements View.OnClickListener {
	final WyIdentification identification;

	IdentificationLoginListener(final WyIdentification identification) {
		this.identification = identification;
	}

	@Override
	public void onClick(View arg0) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
