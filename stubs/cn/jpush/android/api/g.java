package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.a.d;
import cn.jpush.android.a.h;

/**
 * Stand-in for a push SDK internal (obfuscated name) that the message entities a/b and a/aa call
 * to show a message; no push server delivers any here, so it shows nothing.
 */
public class g {

	public static void a(Context context, d message) {
	}

	public static void a(Context context, h message, boolean sound, boolean vibrate) {
	}
}
