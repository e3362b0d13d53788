package car.server.image.cache;

import android.view.View;

public abstract interface ImageListener {
	/**
	 * ImageRequest treats requestCode 0 as loaded and 1 as failed.
	 */
	public abstract void onImageLoaded(View view, int requestCode,
			String url, Object bitmap);
}
