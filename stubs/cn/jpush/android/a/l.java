package cn.jpush.android.a;

import android.content.Context;

/**
 * Stand-in for a push SDK internal (obfuscated name) that aa asks whether another part handles a
 * message; here none does.
 */
public class l {

	public static boolean a(String first, String second, Context context) {
		return false;
	}
}
