/*
 * Unit conversions and display queries, read from the DisplayMetrics of either the application
 * context or a given context.
 */
package car.server.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import car.server.CarApplication;

/**
 * 工具类，定义与屏幕相关的方法
 * 
 * px = dp * ( densityDpi / 160 )
 * 
 */
public class ScreenUtil {

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int sp(float spValue) {
		final float SCALE = CarApplication.appContext.getResources()
				.getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 15 sp at scaledDensity 1.5
		// gives 22.5 + 0.5, which becomes 23.
		return (int) (spValue * SCALE + 0.5f);
	}

	/**
	 * 根据手机的分辨率 dp 的单位 转成为 px(像素)
	 */
	public static int dp(int dp) {
		// This cast truncates instead of rounding: 3 dp at density 1.5 gives 4.5, which becomes 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				CarApplication.appContext.getResources().getDisplayMetrics());
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static boolean isEmpty(String txt) {
		// Whitespace-only text and the literal "null", after trimming, also count as empty.
		return (txt == null) || (txt.trim().length() == 0)
				|| txt.trim().equals("null");
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static float getDensity(Context c) {
		return getDisplayMetrics(c).density;
	}
	
	
}
