/*
 * Looks up downloaded images by url in layers. It first checks decoded bitmaps in BitmapCache,
 * then raw bytes in one of two file caches chosen by the persistent flag. A miss in the bitmap
 * layer decodes the stored bytes and refills BitmapCache, and putBitmap fills both layers from the
 * same byte array.
 */
package car.server.image.cache;

import android.graphics.Bitmap;

import car.server.StorageUtil;

import java.nio.ByteBuffer;

public class ImageCache {
	private static ImageCache instance = null;

	private TempFileCache memoryCache = null;
	private IndexedFileCache diskCache = null;

	public ImageCache() {
		initCaches();
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}

		return instance;
	}

	public Object getBitmap(String url, boolean persistent) {
		Object memCacheResult = BitmapCache.getInstance().get(url);

		// A recycled bitmap counts as a miss, so it is rebuilt from the stored bytes.
		if (memCacheResult == null || ((Bitmap) memCacheResult).isRecycled()) {
			if (persistent) {
				byte[] diskCacheResult = (byte[]) diskCache.read(url);
				memCacheResult = BitmapUtils.decodeBitmap(diskCacheResult);

				// BitmapCache.put ignores null, so when both layers miss nothing is stored and
				// null is returned.
				BitmapCache.getInstance().put(url, memCacheResult);
			} else {
				byte[] memLocal = (byte[]) memoryCache.read(url);
				memCacheResult = BitmapUtils.decodeBitmap(memLocal);

				BitmapCache.getInstance().put(url, memCacheResult);
			}
		}

		return memCacheResult;
	}

	public void putBitmap(String url, Object bm, boolean persistent) {
		// bm must be the raw encoded byte array: it is decoded for the bitmap layer and stored
		// unchanged in the file layer.
		BitmapCache.getInstance().put(url,
				BitmapUtils.decodeBitmap((byte[]) (byte[]) bm));

		if (!persistent) {
			memoryCache.write(url, ByteBuffer.wrap(((byte[]) bm)));
		} else {
			diskCache.write(url, ByteBuffer.wrap(((byte[]) bm)));
		}
	}

	public void initCaches() {
		// Both file caches learn whether external storage is mounted when they are created.
		memoryCache = new TempFileCache("wy_not_persistent_cache",
				StorageUtil.isExternalStorageMounted());
		memoryCache.init();

		diskCache = new IndexedFileCache("wy_persistent_cache",
				StorageUtil.isExternalStorageMounted());
		diskCache.init();
	}

	public void clearMemory() {
		BitmapCache.getInstance().clear();
		memoryCache.clear();
	}

	public void clearDisk() {
		diskCache.clear();
	}

	public long getDiskSize() {
		return diskCache.fileSize();
	}

}
