/*
 * True only when the external storage state equals MEDIA_MOUNTED, meaning it can be read and
 * written.
 */
package car.server;

import android.os.Environment;

public class StorageUtil {

	/*
	 * SD卡是否可用
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
