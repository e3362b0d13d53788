/*
 * Fills application-wide statics in onCreate (context, instance, window manager and version name)
 * before any activity runs, so other classes can read them directly.
 */
package car.server;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.baidu.mapapi.BMapManager;

public class CarApplication extends Application {

	public static Context appContext = null;
	public static CarApplication instance = null;
	public static String versionName = "";
	public static String userAgent = "";
	public static WindowManager windowManager = null;
	// 地图管理器，由地图页面在第一次使用时创建
	public BMapManager mapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = this;
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// If the package lookup throws, versionName keeps its empty default and the error is only
		// printed.
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
