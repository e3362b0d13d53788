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
	static Map waitingViews = new HashMap();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private void submitDownload(ThreadPage paramThreadPage, String paramString,
			View paramView, int paramInt, boolean paramBoolean) {

		// Marks the url as in flight so that bindView can record later views asking for the same
		// url.
		loadingUrls.put(paramString, "0");

		// The downloader queues its own request. Handing it to the page as well ran its looping
		// run() on a pool thread that never came back.
		new ImageDownloader(new LoaderCallback(this, paramView, paramBoolean), paramString);
	}

	/**
	 * Ignores null or empty urls and null views. A cache hit notifies listeners at once. A miss
	 * downloads on a new ThreadPage for each call. Always returns null.
	 */
	public List loadImage(String paramString, View paramView, int paramInt,
			boolean paramBoolean) {
		if ((paramString != null) && (!paramString.equals("")) && paramView != null) {

			bindView(paramString, paramView);
			Object localObject1 = ImageCache.getInstance().getBitmap(paramString,
					paramBoolean);

			if (localObject1 != null) {
				notifyListeners(paramView, 0, paramString, localObject1);
			} else {
				currentTask = new ThreadPage(paramInt);
				requests.put(Integer.valueOf(currentTask.hashCode()),
						currentTask);

				currentTask.setMaxConcurrent(concurrency);

				currentTask.setFinished(true);
				submitDownload(currentTask, paramString, paramView, paramInt,
						paramBoolean);
				requests.remove(Integer.valueOf(currentTask.hashCode()));
			}
		}
		return null;
	}

	public void notifyListeners(View paramView, int paramInt, String paramString,
			Object paramObject) {
		if (listeners == null) {
			return;
		}

		Object[] localObject = null;

		// Listeners are copied under the lock and called outside it, so callbacks do not hold the
		// loader lock.
		synchronized (this) {
			localObject = new Object[listeners.size()];
			listeners.copyInto(localObject);
		}

		int i = localObject.length;
		for (int j = 0; j < i; j++) {
			((ImageListener) localObject[j]).onImageLoaded(paramView, paramInt,
					paramString, paramObject);
		}
	}

	public void addListener(ImageListener paramImageListener) {
		if (paramImageListener != null) {
			if (listeners == null) {
				listeners = new Vector();
			}
			if (!listeners.contains(paramImageListener)) {
				listeners.addElement(paramImageListener);
			}
		}
	}

	public void removeListener(ImageListener paramImageListener) {
		if (listeners != null) {
			listeners.removeElement(paramImageListener);
		}
	}

	/**
	 * Keeps only one waiting view per url, so a later view replaces an earlier one.
	 */
	public void bindView(String paramString, View paramView) {
		synchronized (loadingUrls) {
			if (loadingUrls.containsKey(paramString))
				waitingViews.put(paramString, paramView);
		}
	}
}
