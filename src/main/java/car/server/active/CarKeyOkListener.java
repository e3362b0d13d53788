/*
 * Ok handler of the car key prompt that builds and shows a list dialog of the parent's sequences,
 * sending each choice to PhotoSourceListener.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CarKeyOkListener implements DialogInterface.OnClickListener {

	CarKeyOkListener(CarKeyDialogListener parent) {
		this.parent = parent;
	}
	
	final CarKeyDialogListener parent;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertDialog dialog1 = new AlertDialog.Builder(parent.account)
		.setTitle("选择照片")
		.setItems(parent.sequences, new PhotoSourceListener(this))
		.create();
		dialog1.show();
	}
	
}
