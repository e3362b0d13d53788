/*
 * Loads network images into ImageViews in three tiers: an in-memory LruCache checked on the
 * calling thread, then a disk file or a download on a shared pool of three threads. The decoded
 * result is posted back on the main thread. The targets map records the last URL asked for each
 * view, and both the worker and the main-thread post check it, so a reused list row never shows an
 * older request's picture. loadImage touches the view directly and so must run on the main thread.
 */
package car.server.util.imageutil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import car.server.request.ApiRequest;
import car.server.request.HttpRequest;

/*
 * 网络图片加载：先查内存缓存；没有时在后台线程查磁盘缓存或下载，按 imageSize 缩小后在 UI 线程放进 ImageView。
 * 滑动时 setPauseWork(true) 暂停后台任务，页面暂停时 setExitTasksEarly(true) 让排队的任务不再取图
 */
public class ImageLoader {

	/**
	 * Static, so every loader instance shares these three threads and their queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private int imageSize;
	private int loadingImage = 0;
	private LruCache<String, Bitmap> memoryCache;
	private File diskCacheDir;
	/**
	 * volatile because workers read it outside pauseLock; once set to true it stays true until
	 * setExitTasksEarly(false).
	 */
	private volatile boolean exitTasksEarly = false;
	/**
	 * Guarded by pauseLock.
	 */
	private boolean pauseWork = false;
	private final Object pauseLock = new Object();
	private final Handler handler = new Handler(Looper.getMainLooper());
	// 每个 ImageView 最后要显示的地址：列表行复用后，旧地址的结果不再放进去
	private final Map<ImageView, String> targets = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context, int imageSize) {
		this.imageSize = imageSize;
		addImageCache(new ImageCacheParams(context, "thumbs"));
	}

	/*
	 * 图片下载完成前显示的图
	 */
	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void addImageCache(ImageCacheParams params) {
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counts kilobytes to match memCacheSize, plus one so even a tiny bitmap has a
				// non-zero size.
				return bitmap.getByteCount() / 1024 + 1;
			}
		};
		// Calling this again replaces the memory cache and drops its entries.
		diskCacheDir = params.diskCacheDir;
		diskCacheDir.mkdirs();
	}

	public void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, null);
	}

	public void loadImage(final String url, final ImageView imageView, final ImageLoadCallback callback) {
		// A null url skips the lookup, because LruCache rejects null keys.
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			// Clearing the target makes any still-queued task for this view leave the cached
			// picture in place.
			targets.remove(imageView);
			imageView.setImageBitmap(bitmap);
			if (callback != null) {
				callback.hideProgress();
			}
			return;
		}
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		// For a null or empty url the placeholder stays, any pending task for the view is
		// cancelled by clearing its target, and the callback is never called.
		if (url == null || url.length() == 0) {
			targets.remove(imageView);
			return;
		}
		// Recorded before queueing, so a later call for the same view overrides it.
		targets.put(imageView, url);
		if (callback != null) {
			callback.showProgress();
		}
		executor.execute(new Runnable() {
			public void run() {
				Bitmap result = null;
				try {
					synchronized (pauseLock) {
						// The loop guards against spurious wakeups; exitTasksEarly ends the wait
						// so tasks drain without fetching.
						while (pauseWork && !exitTasksEarly) {
							pauseLock.wait();
						}
					}
					// Skips the fetch when the view has since been given another URL or loading is
					// shutting down.
					if (!exitTasksEarly && url.equals(targets.get(imageView))) {
						result = fetch(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = result;
				handler.post(new Runnable() {
					public void run() {
						// Checked again on the main thread, because the view may have been rebound
						// during the fetch.
						if (loaded != null && url.equals(targets.get(imageView))) {
							targets.remove(imageView);
							imageView.setImageBitmap(loaded);
						}
						// hideProgress runs even when nothing was set, so every showProgress gets
						// a matching call.
						if (callback != null) {
							callback.hideProgress();
						}
					}
				});
			}
		});
	}

	/*
	 * 后台线程：磁盘缓存里没有就下载并写入磁盘缓存，再解码放进内存缓存
	 */
	private Bitmap fetch(String url) throws Exception {
		// The encoded URL is the file name, giving one file per address.
		File file = new File(diskCacheDir, URLEncoder.encode(url, "UTF-8"));
		if (!file.exists()) {
			byte[] data = download(url);
			if (data == null) {
				return null;
			}
			// Writing to a per-thread temporary file and then renaming it means no reader ever
			// sees a half-written file under the final name, even when two workers fetch the same
			// URL.
			File part = new File(diskCacheDir, file.getName() + "." + Thread.currentThread().getId());
			FileOutputStream out = new FileOutputStream(part);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			part.renameTo(file);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = 1;
		// Doubles the sample size while both halved sides stay at least imageSize. With 1000x800
		// and imageSize 200 it becomes 2, then 4 (250x200), and stops before 8, so the image
		// decodes at 250x200.
		while (options.outWidth / (options.inSampleSize * 2) >= imageSize
				&& options.outHeight / (options.inSampleSize * 2) >= imageSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/*
	 * 和其它请求一样经 HttpRequest 取回图片数据，失败时为 null
	 */
	private byte[] download(final String url) {
		HttpRequest request = new HttpRequest();
		request.listener = new ApiRequest() {
			// The URL comes from the enclosing call; params are ignored.
			public String buildUrl(HashMap params) {
				return url;
			}

			// Returns the body unchanged, so doRequest yields the raw bytes.
			public Object parseResponse(byte[] data) {
				return data;
			}

			public void onError(String message) {
			}
		};
		return (byte[]) request.doRequest();
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			// Only unpausing wakes the waiters; a pause affects only tasks that have not yet
			// passed the wait loop.
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	public void setExitTasksEarly(boolean exit) {
		exitTasksEarly = exit;
		// Also unpauses, so paused workers wake, see the flag and finish without fetching.
		setPauseWork(false);
	}

	/*
	 * 磁盘缓存在每张图下载后立即写入，这里没有待写出的内容
	 */
	public void flushCache() {
	}

	/*
	 * 页面销毁时释放内存缓存里的图片
	 */
	public void closeCache() {
		// Clears only the memory cache; files on disk remain.
		memoryCache.evictAll();
	}
}
