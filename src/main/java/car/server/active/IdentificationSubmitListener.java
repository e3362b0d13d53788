/*
 * Click handler that only shows the identification page's photo source dialog; the key dialog's Ok
 * reaches the same dialog.
 */
package car.server.active;

import android.view.View;

class IdentificationSubmitListener implements View.OnClickListener {
	final WyIdentification identification;

	IdentificationSubmitListener(final WyIdentification identification) {
		this.identification = identification;
	}

	@Override
	public void onClick(View v) {
		identification.showPhotoDialog();

	}

}
