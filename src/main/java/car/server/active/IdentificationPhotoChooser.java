/*
 * Handles the choice made in the photo source dialog. Item 1 opens the camera, and any other item
 * opens a picker for openable images; each is started for a result with its own request code.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class IdentificationPhotoChooser implements DialogInterface.OnClickListener {
	final WyIdentification identification;

	IdentificationPhotoChooser(final WyIdentification identification) {
		this.identification = identification;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			try {
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				ContentValues values = new ContentValues();
				// Inserting an empty row into external images yields the Uri the camera writes to.
				// It is kept in photoUri because, with EXTRA_OUTPUT, the photo goes to that Uri
				// rather than into the returned intent.
				identification.photoUri = identification.getContentResolver()
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						identification.photoUri);
				// Request code 1 marks a camera result, and 0 below marks a picked image.
				identification.startActivityForResult(takePictureIntent, 1);
			} catch (UnsupportedOperationException e) {
				// An UnsupportedOperationException from the insert or the start ends the click
				// with the SD card toast, and no camera opens.
				ToastUtil.show("请插入SD卡!");
			}
		} else {

			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			identification.startActivityForResult(i, 0);
		}
	}

}
