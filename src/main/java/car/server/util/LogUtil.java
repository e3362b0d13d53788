/*
 * Thin gate over android.util.Log. Nothing is logged unless the static enabled flag is set, and a
 * null tag or message is dropped.
 */
package car.server.util;

import android.util.Log;

public final class LogUtil
{
	/**
	 * Off by default, so every call is a no-op until this is set to true.
	 */
	public static boolean enabled = false;
	
	public static void debug(String tag, String msg)
	{
		if (enabled && tag != null && msg != null)
		{
				Log.d(tag, msg);
		}
	}
	
	public static void error(String tag, String msg)
	{
		if (enabled && tag != null && msg != null)
		{
			Log.e(tag, msg);
		}
	}
	
	public static void info(String tag, String msg)
	{
		if (enabled && tag != null && msg != null)
		{
			Log.i(tag, msg);
		}
	}
	
	public static void warn(String tag, String msg)
	{
		if (enabled && tag != null && msg != null)
		{
			Log.w(tag, msg);
		}
	}
}
