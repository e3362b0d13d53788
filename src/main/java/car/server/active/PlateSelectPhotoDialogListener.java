/*
 * On any dialog button, opens a second dialog for choosing a photo that lists the given items. The
 * chosen item is handled by a PlateSelectPhotoItemListener built from this listener.
 */
package car.server.active;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PlateSelectPhotoDialogListener implements DialogInterface.OnClickListener {
    final WyPlateSelect select;
    final CharSequence[] sequences;

 PlateSelectPhotoDialogListener(WyPlateSelect sel, CharSequence[] acharsequence) {
        select = sel;
        sequences = acharsequence;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AlertDialog.Builder(select).setTitle("选择照片")
                .setItems(sequences, new PlateSelectPhotoItemListener(this)).create().show();
    }
}
