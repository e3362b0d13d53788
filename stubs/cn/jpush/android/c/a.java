package cn.jpush.android.c;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.a.h;

/**
 * Stand-in for a push SDK helper (obfuscated name) used by the message entities a/b and a/aa: the
 * check answers false, and the intent for a message opens the app.
 */
public class a {

	public static boolean a(Context context) {
		return false;
	}

	public static Intent a(Context context, h message, boolean fromNotification) {
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}
}
