/*
 * Links a finished ImageDownloader back to ImageLoader. It stores the bytes in ImageCache, clears
 * the url's loading mark, and notifies listeners for its own view and for any view that waited on
 * the url.
 */
package car.server.image.cache;

import android.view.View;

class LoaderCallback implements DownloadCallback {
	final ImageLoader loader;
	private View view;
	private boolean useCache;

	public LoaderCallback(ImageLoader loader, View view,
			boolean useCache) {
		this.loader = loader;
		this.view = null;
		this.useCache = false;

		this.view = view;
		this.useCache = useCache;
	}

	@Override
	public void onDownloaded(int code, Object obj, String url) {
		ImageCache.getInstance().putBitmap(url, obj, this.useCache);

		ImageLoader.loadingUrls.remove(url);
		// The download code is not passed on; listeners always get code 0 with whatever ImageCache
		// then holds.
		this.loader.notifyListeners(this.view, 0, url,
				ImageCache.getInstance().getBitmap(url, this.useCache));

		if (ImageLoader.waitingViews.containsKey(url)) {
			this.loader.notifyListeners((View) ImageLoader.waitingViews.get(url), 0,
					url, ImageCache.getInstance().getBitmap(url, this.useCache));
			ImageLoader.waitingViews.remove(url);
		}
	}
}
