/*
 * Handles the photo source choice for the car key, reaching WyMyAccount through
 * parent.parent.account. Choice 1 opens the camera with request code 1. Any other choice opens an
 * image picker with request code 0.
 */
package car.server.active;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import car.server.util.ToastUtil;

class PhotoSourceListener implements DialogInterface.OnClickListener {
	
	PhotoSourceListener(CarKeyOkListener parent) {
		this.parent = parent;
	}
	
	final CarKeyOkListener parent;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击拍照（从手机相机获取照片）
		if (which == 1) {
			// 此处使用try-catch，当该手机没有SD卡时，处理会抛出异常
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				ContentValues values = new ContentValues();
				// The new MediaStore image Uri is stored in cameraUri before launch, since with
				// EXTRA_OUTPUT the camera writes there instead of returning the image.
				parent.parent.account.cameraUri = parent.parent.account.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, parent.parent.account.cameraUri);
				parent.parent.account.startActivityForResult(intent, 1);
			} catch (UnsupportedOperationException e) {
				ToastUtil.show("请插入SD卡!");
			}
		} else {
			Intent outerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			outerIntent.addCategory(Intent.CATEGORY_OPENABLE);
			outerIntent.setType("image/*");
			// Request code 0 tells the gallery result apart from the camera's 1 when results
			// return to the account.
			parent.parent.account.startActivityForResult(outerIntent, 0);
		}
	}
	
}
