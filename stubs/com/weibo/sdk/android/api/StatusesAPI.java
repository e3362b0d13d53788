package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

/**
 * Stand-in for the Weibo SDK 2.x statuses API: a post is accepted and reported complete, later on
 * the main thread (the app reads nothing from the reply).
 */
public class StatusesAPI {

	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	/** posts a status with a picture (a local file path) and a position */
	public void upload(String content, String file, String lat, String lon, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete("{}");
			}
		});
	}
}
