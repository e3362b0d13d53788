/*
 * Handles the photo source choice. Item 1 opens the camera with request code 1. Any other item
 * opens an openable image picker with request code 0.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class MyPagePhotoDialogListener implements DialogInterface.OnClickListener {
    final WyMyPage page;

    MyPagePhotoDialogListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if (i == 1) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues contentvalues = new ContentValues();
                // An empty media store entry is inserted first. Its uri is kept in page.photoUri
                // and passed as the output extra, so the camera writes the photo there. If the
                // insert throws UnsupportedOperationException, a toast asks for an SD card and
                // nothing starts.
                page.photoUri = page.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
                intent.putExtra("output", page.photoUri);
                page.startActivityForResult(intent, 1);
                return;
            } catch (UnsupportedOperationException e) {
                ToastUtil.show("请插入SD卡!");
            }
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            page.startActivityForResult(intent, 0);
            return;
        }
    }
}
