package car.server.active;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import car.server.image.cache.BitmapUtils;

class FilterLoadTask extends AsyncTask<String, Void, Void> {
	final WyImageFilter filter;

	FilterLoadTask(final WyImageFilter filter) {
		this.filter = filter;
	}

	@Override
	protected Void doInBackground(String... arg0) {
		// Downsamples and rotates by the EXIF value, then saves the result to a new file that
		// imagePath names from then on, so the user's own photo stays as it was.
		Bitmap thumb = BitmapUtils.rotateBitmap(
				BitmapUtils.loadSampledBitmap(filter.imagePath), BitmapUtils.getExifRotation(filter.imagePath));

		filter.imagePath = BitmapUtils.getTempFile().getAbsolutePath();
		BitmapUtils.saveBitmap(thumb, filter.imagePath);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (filter.progressDialog != null) {
			filter.progressDialog.dismiss();
		}

		// Runs on the UI thread; if the saved file can't be decoded, the page finishes.
		filter.originalBitmap = BitmapFactory.decodeFile(filter.imagePath);
		if (filter.originalBitmap == null) {
			filter.finish();
		} else {
			filter.previewView.setImageBitmap(filter.originalBitmap);
		}
	}

	/**
	 * Shows a non-cancelable dialog before the background work starts; onPostExecute dismisses it.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		filter.progressDialog = ProgressDialog.show(filter, "", "正在加载，请稍侯");
		filter.progressDialog.setCancelable(false);
	}

}
