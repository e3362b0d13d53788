/*
 * Shows a dialog asking for a photo of the car key. Cancel only closes it, while Ok goes through
 * KeyDialogConfirmListener to the page's photo source dialog.
 */
package car.server.active;

import android.app.AlertDialog;
import android.view.View;

class IdentificationKeyDialogListener implements View.OnClickListener {
	final WyIdentification identification;

	IdentificationKeyDialogListener(final WyIdentification identification) {
		this.identification = identification;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(identification.context);
		builder.setTitle("请拍下您的车钥匙")
		.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok", new KeyDialogConfirmListener(this));
		builder.show();
	}

}
