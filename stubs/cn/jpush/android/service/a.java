package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.a.d;

/**
 * Stand-in for the push SDK's service helper (obfuscated name) that the message entities a/b and
 * a/aa report to; there is no push server here, so it reports nothing.
 */
public class a {

	public static void a(String messageId, int code, Context context) {
	}

	public static void a(Context context, d message) {
	}
}
