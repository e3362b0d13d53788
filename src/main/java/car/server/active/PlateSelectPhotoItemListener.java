/*
 * Handles the choice in the photo-source dialog by starting an activity for a result from the
 * parent listener's select activity.
 */
package car.server.active;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 行驶证照片来源：0 相册（请求码 0），1 拍照（请求码 1，结果的 "data" 为缩略图）
 */
class PlateSelectPhotoItemListener implements DialogInterface.OnClickListener {
	final PlateSelectPhotoDialogListener parent;

	PlateSelectPhotoItemListener(PlateSelectPhotoDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any choice other than 1 opens the content picker limited to image types.
		if (which == 1) {
			parent.select.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			parent.select.startActivityForResult(intent, 0);
		}
	}
}
