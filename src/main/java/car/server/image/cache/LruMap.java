package car.server.image.cache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
	final BitmapCache owner;

	/**
	 * The true flag makes iteration follow access order, so the eldest entry is the least recently
	 * used one.
	 */
	LruMap(BitmapCache paramBitmapCache, int I, float sizeF, boolean isTrue) {
		super(I, sizeF, isTrue);
		this.owner = paramBitmapCache;
	}

	// 超过 15 项时把最旧的一项移入软引用缓存
	@Override
	protected boolean removeEldestEntry(Map.Entry paramEntry) {
		boolean bool = false;

		if (size() > 15) {
			BitmapCache.softCache.put(paramEntry.getKey(), new SoftReference(
					paramEntry.getValue()));

			bool = true;
		}

		return bool;
	}
}
