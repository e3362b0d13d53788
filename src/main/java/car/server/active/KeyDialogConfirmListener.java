/*
 * Ok button of the car key dialog: reaches the page through the IdentificationKeyDialogListener
 * that built the dialog and shows the photo source dialog.
 */
package car.server.active;

import android.content.DialogInterface;

class KeyDialogConfirmListener implements DialogInterface.OnClickListener {
	final IdentificationKeyDialogListener keyDialogListener;

	KeyDialogConfirmListener(
			final IdentificationKeyDialogListener keyDialogListener) {
		this.keyDialogListener = keyDialogListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		keyDialogListener.identification.showPhotoDialog();
	}

}
