/*
 * Handles the photo source choice on WyMainActivity. Choice 1 opens the camera with request code
 * 1. Any other choice opens an image picker with request code 5.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

// 照片获取对话框选择后的回调
class PhotoPickDialogListener implements android.content.DialogInterface.OnClickListener {
	
	PhotoPickDialogListener(WyMainActivity activity) {
		this.activity = activity;
	}
	
	final WyMainActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击拍照
		if (which == 1) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				ContentValues values = new ContentValues();
				// A new empty MediaStore image is inserted first, and its Uri is kept in
				// cameraImageUri. The camera writes the full image to EXTRA_OUTPUT instead of
				// returning it in the result intent.
				activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
				activity.startActivityForResult(intent, 1);
			} catch (UnsupportedOperationException e) {
				// The catch covers insert failing, which the toast reports as a missing SD card.
				ToastUtil.show("请插入SD卡!");
			}
		} else {
			Intent outerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			outerIntent.addCategory(Intent.CATEGORY_OPENABLE);
			outerIntent.setType("image/*");
			activity.startActivityForResult(outerIntent, 5);
		}
	}
	
}
