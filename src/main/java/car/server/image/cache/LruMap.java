/*
 * An access-ordered map that backs BitmapCache's strong tier and spills its least recently used
 * entry into the shared soft-reference map.
 */
package car.server.image.cache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
	final BitmapCache owner;

	LruMap(BitmapCache owner, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	// 超过 15 项时把最旧的一项移入软引用缓存
	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		boolean bool = false;

		if (size() > 15) {
			BitmapCache.softCache.put(eldest.getKey(), new SoftReference(
					eldest.getValue()));

			// Returning true makes LinkedHashMap remove that eldest entry, so the map never holds
			// more than 15 entries.
			bool = true;
		}

		return bool;
	}
}
