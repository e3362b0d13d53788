/*
 * A two-tier in-memory bitmap cache shared as a singleton. put stores strong references in an
 * access-ordered LruMap, which spills its oldest entry into the static soft-reference map. get
 * checks the strong tier first and then the soft tier, and treats recycled or collected bitmaps as
 * misses.
 */
package car.server.image.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {
	public static BitmapCache instance = null;

	final static ConcurrentHashMap softCache = new ConcurrentHashMap(7);

	private final HashMap lruCache = new LruMap(this, 7, 0.75F, true);

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public Object get(String key) {
		Object obj = null;

		synchronized (lruCache) {
			obj = lruCache.get(key);

			if (obj != null && ((Bitmap) obj).isRecycled() == false) {
				// Removing and re-inserting the key moves it to the most recent end, so it is the
				// last to be spilled.
				lruCache.remove(key);
				lruCache.put(key, obj);
				return obj;
			}
		}

		SoftReference reference = (SoftReference) softCache
				.get(key);

		if (reference != null) {
			obj = reference.get();

			// A collected or recycled soft entry is dropped from the map; a soft hit is returned
			// but is not moved back to the strong tier.
			if (obj == null || ((Bitmap) obj).isRecycled() == true) {
				softCache.remove(key);
				return null;
			}
			return obj;
		}

		return null;
	}

	public void put(String key, Object bitmap) {
		if (bitmap != null) {
			synchronized (lruCache) {
				lruCache.put(key, bitmap);
			}
		}
	}

	public void clear() {
		synchronized (lruCache) {
			lruCache.clear();
		}
		softCache.clear();
	}
}
