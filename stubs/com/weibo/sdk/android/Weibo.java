package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Weibo SDK 2.x entry point. Signing in grants a local test account, with no
 * dialog: token, expires_in (seconds) and uid come from the system properties weibo.token,
 * weibo.expires_in and weibo.uid, with defaults, and reach the listener later on the main thread.
 */
public class Weibo {

	private static Weibo instance = null;

	/** app key and sign-in page address: unused, there is no sign-in page */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bundle values = new Bundle();
				values.putString("access_token", System.getProperty("weibo.token", "weibo-test-token"));
				values.putString("expires_in", System.getProperty("weibo.expires_in", "86400"));
				values.putString("uid", System.getProperty("weibo.uid", "1000001"));
				listener.onComplete(values);
			}
		});
	}
}
