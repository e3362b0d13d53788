/*
 * Keeps one Toast built on the application context and replaces its text on every call, so each
 * message reuses the same toast.
 */
package car.server.util;

import android.widget.Toast;

import car.server.CarApplication;

/**
 * 浮动窗口
 * @ClassName ToastUtil
 */
public class ToastUtil
{
	private static Toast toast = null;

	
	public static void show(String msg)
	{
		if (toast == null)
		{
			toast = Toast.makeText(CarApplication.appContext, msg, Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		toast.show();
	}
}
