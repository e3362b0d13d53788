/*
 * Shows an image, taken from the path in the "imagepath" extra, with a Gallery of filters to
 * choose from and a preview of the filtered result. FilterLoadTask is started from onCreate and
 * again when request 3 returns. handleMessage puts filteredBitmap into the preview when a message
 * with what 1 arrives. onDestroy recycles both bitmaps.
 */
package car.server.active;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import car.server.R;

public class WyImageFilter extends Activity implements Handler.Callback {
	private final int mode = 1;
	private Gallery filterGallery;
	private car.server.adapter.FilterAdapter filterAdapter;
	/**
	 * This and the other non-private fields are package-private, so classes in car.server.active
	 * that are handed this activity, such as the listeners and FilterLoadTask, can reach them.
	 */
	ImageView previewView;
	Bitmap originalBitmap, filteredBitmap;
	Handler handler;
	ProgressDialog progressDialog;
	int selectedIndex = 0;
	int defaultFilter = 13;
	String imagePath;
	private Button saveButton = null;
	private Button cancelButton = null;
	Uri photoUri = null;

	/**
	 * A content Uri is resolved through the MediaStore DATA column of the first row its query
	 * returns. Any other scheme falls back to Uri.getPath(). The Uri and its scheme must be
	 * non-null.
	 */
	private String getImagePath(Uri uri) {
		String path = null;

		String scheme = uri.getScheme();
		if (scheme.equals("content")) {
			Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		} else {
			path = uri.getPath();
		}

		return path;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The progress dialog is dismissed for every message, before what is checked.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (msg.what == 1) {
			if (filteredBitmap != null) {
				previewView.setImageBitmap(filteredBitmap);
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request 3 ignores resultCode and data and reads photoUri, so photoUri must be set
			// before that request is launched. Failures in the path lookup or the task start are
			// only printed.
			case 3:
					try {
						imagePath = getImagePath(photoUri);
						new FilterLoadTask(this).execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wembox_photo_edit);
		handler = new Handler(this);
		previewView = (ImageView) findViewById(R.id.imgview_half_transparency);
		imagePath = getIntent().getStringExtra("imagepath");
		new FilterLoadTask(this).execute();
		saveButton = (Button) findViewById(R.id.btn_edit_photo_save);
		saveButton.setOnClickListener(new ImageFilterConfirmListener(this));
		cancelButton = (Button) findViewById(R.id.btn_edit_photo_cancel);
		cancelButton.setOnClickListener(new ImageFilterCaptureListener(this));

		filterGallery = (Gallery) findViewById(R.id.altbum_select_filter_gallery);

		filterAdapter = new car.server.adapter.FilterAdapter(this);
		filterGallery.setAdapter(filterAdapter);

		filterGallery.setOnItemClickListener(new ImageFilterItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// isRecycled is checked so that a bitmap already recycled elsewhere is not recycled again.
		// Each field is cleared afterwards.
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
			filteredBitmap.recycle();
			filteredBitmap = null;
		}

		super.onDestroy();
	}
}
