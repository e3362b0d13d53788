/*
 * Opens a dialog listing the given items. The chosen index goes to PhotoPickerDialogListener,
 * which starts the camera or a picker from the same activity.
 */
package car.server.active;

import android.app.AlertDialog;
import android.view.View;

class PhotoPickerClickListener implements View.OnClickListener {
    PhotoPickerClickListener(WyCompleteUserEnd end,
                             CharSequence[] items) {
        super();
        this.end = end;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(end).setTitle("选择照片")
                .setItems(items, new PhotoPickerDialogListener(this)).create().show();
    }

    final WyCompleteUserEnd end;
    final CharSequence[] items;
}
