/*
 * Serves image requests for views. A hit in ImageCache is reported to listeners at once with code
 * 0. A miss marks the url as loading and starts an ImageDownloader, whose LoaderCallback later
 * stores the bytes and notifies listeners. loadingUrls and waitingViews are shared with
 * LoaderCallback, so a view that asks for a url already being loaded is recorded and notified when
 * that download ends. Every listener receives every result and filters by view itself.
 */
package car.server.image.cache;

import android.view.View;

import car.server.search.overlay.ThreadPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ImageLoader {
	private static ImageLoader instance = null;
	private Vector listeners;
	private ThreadPage currentTask = null;
	private int concurrency = 2;
	private static Map requests = new HashMap();
	static Map loadingUrls = new HashMap();
	/**
	 * Holds one view per url; a later bindView for the same url replaces the earlier one.
	 */
	static Map waitingViews = new HashMap();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private void submitDownload(ThreadPage page, String url,
			View view, int priority, boolean persistent) {

		// Only the key matters: it marks the url as loading until LoaderCallback removes it.
		loadingUrls.put(url, "0");

		// The downloader queues its own request. Handing it to the page as well ran its looping
		// run() on a pool thread that never came back.
		new ImageDownloader(new LoaderCallback(this, view, persistent), url);
	}

	public List loadImage(String url, View view, int priority,
			boolean persistent) {
		if ((url != null) && (!url.equals("")) && view != null) {

			// Runs before submitDownload marks the url as loading, so only a repeat request made
			// during a download is recorded here.
			bindView(url, view);
			Object bitmap = ImageCache.getInstance().getBitmap(url,
					persistent);

			if (bitmap != null) {
				notifyListeners(view, 0, url, bitmap);
			} else {
				currentTask = new ThreadPage(priority);
				requests.put(Integer.valueOf(currentTask.hashCode()),
						currentTask);

				currentTask.setMaxConcurrent(concurrency);

				currentTask.setFinished(true);
				submitDownload(currentTask, url, view, priority,
						persistent);
				// The page is registered only while the download is submitted, because the
				// downloader queues its own request.
				requests.remove(Integer.valueOf(currentTask.hashCode()));
			}
		}
		// Always null; results arrive through the listeners.
		return null;
	}

	public void notifyListeners(View view, int requestCode, String url,
			Object bitmap) {
		if (listeners == null) {
			return;
		}

		Object[] listenerArray = null;

		synchronized (this) {
			// Taking a snapshot under the lock lets a listener remove itself during its callback,
			// as ImageRequest does, without disturbing the loop.
			listenerArray = new Object[listeners.size()];
			listeners.copyInto(listenerArray);
		}

		int i = listenerArray.length;
		for (int j = 0; j < i; j++) {
			((ImageListener) listenerArray[j]).onImageLoaded(view, requestCode,
					url, bitmap);
		}
	}

	public void addListener(ImageListener listener) {
		if (listener != null) {
			if (listeners == null) {
				listeners = new Vector();
			}
			if (!listeners.contains(listener)) {
				listeners.addElement(listener);
			}
		}
	}

	public void removeListener(ImageListener listener) {
		if (listeners != null) {
			listeners.removeElement(listener);
		}
	}

	public void bindView(String url, View view) {
		synchronized (loadingUrls) {
			if (loadingUrls.containsKey(url))
				waitingViews.put(url, view);
		}
	}
}
