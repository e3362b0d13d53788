/*
 * Opens the camera from the filter page. The photo is written to a new external images Uri kept in
 * photoUri, and the result returns under request code 3.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import car.server.util.ToastUtil;

class ImageFilterCaptureListener implements View.OnClickListener {
	final WyImageFilter filter;

	ImageFilterCaptureListener(final WyImageFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			ContentValues values = new ContentValues();
			filter.photoUri = filter.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					filter.photoUri);
			filter.startActivityForResult(takePictureIntent, 3);
		} catch (UnsupportedOperationException e) {
			// If the insert or the start throws UnsupportedOperationException, only the SD card
			// toast appears.
			ToastUtil.show("请插入SD卡!");
		}

	}

}
