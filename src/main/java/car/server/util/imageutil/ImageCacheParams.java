/*
 * Holds the disk cache folder under the app cache directory and the memory cache size in
 * kilobytes, the unit that ImageLoader's sizeOf counts in.
 */
package car.server.util.imageutil;

import java.io.File;

import android.content.Context;

/*
 * 图片缓存参数：磁盘缓存目录（应用缓存目录下的 uniqueName）和内存缓存大小（KB）
 */
public class ImageCacheParams {

	public File diskCacheDir;
	/**
	 * The default is 5*1024 KB, that is 5 MB.
	 */
	public int memCacheSize = 5 * 1024;

	public ImageCacheParams(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
	}

	/*
	 * 内存缓存占应用最大可用内存的比例，例如 0.25f
	 */
	public void setMemCacheSizePercent(float percent) {
		// Example: 0.25 with maxMemory 67108864 bytes gives 16777216/1024 = 16384 KB.
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}
}
