/*
 * Starts the photo source chosen in the picker dialog: index 1 opens the camera, and any other
 * index opens a content picker limited to images.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class PhotoPickerDialogListener implements android.content.DialogInterface.OnClickListener {
    PhotoPickerDialogListener(PhotoPickerClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                // An empty MediaStore row supplies the URI the camera writes to. It is kept in
                // photoUri so it is still at hand when the result with request code 1 returns.
                parent.end.photoUri = parent.end.getContentResolver().
                        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, parent.end.photoUri);
                parent.end.startActivityForResult(intent, 1);
            } catch (UnsupportedOperationException e) {
                // If insert throws UnsupportedOperationException, no camera starts and a toast
                // asks for an SD card.
                ToastUtil.show("请插入SD卡!");
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            parent.end.startActivityForResult(intent, 0);
        }
    }

    final PhotoPickerClickListener parent;
}
