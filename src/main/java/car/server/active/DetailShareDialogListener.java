/*
 * Opens the share chooser. It first stores the displayed photo's bitmap as bytes in
 * detail.audioData, then shows an AlertDialog holding the given view. The dialog is built on the
 * first click and reused.
 */
package car.server.active;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import car.server.image.cache.BitmapUtils;

class DetailShareDialogListener implements View.OnClickListener {
    DetailShareDialogListener(WyDetail detail, View view) {
        this.detail = detail;
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        // The post's photo, as shown, goes with the Sina and QQ shares.
        if (detail.photoImage.getTag() != null && detail.photoImage.getDrawable() instanceof BitmapDrawable) {
            // Skipped when the photo has no tag or no bitmap drawable; audioData then keeps
            // whatever it held before, possibly null.
            detail.audioData = BitmapUtils.bitmapToBytes(((BitmapDrawable) detail.photoImage.getDrawable()).getBitmap());
        }
        if (detail.dialog == null) {
            detail.dialog = new AlertDialog
                    .Builder(detail).setTitle("选择分享").setView(view).create();
        }
        detail.dialog.show();
    }

    final View view;
    final WyDetail detail;
}
