package car.server.image.cache;

import android.view.View;

public abstract interface ImageListener {
	/**
	 * ImageRequest treats paramInt 0 as loaded and 1 as failed.
	 */
	public abstract void onImageLoaded(View paramView, int paramInt,
			String paramString, Object paramObject);
}
