package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK 2.x statuses API: a post is accepted and reported complete, later on
 * the main thread, with the new status as JSON (id, text, pic, lat, long).
 */
public class StatusesAPI {

	private static long lastId = 0;

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** posts a status with a picture (a local file path) and a position */
	public void upload(String content, String file, String lat, String lon, final RequestListener listener) {
		final JSONObject status = new JSONObject();
		try {
			status.put("id", nextId());
			status.put("text", content);
			status.put("pic", file);
			status.put("lat", lat);
			status.put("long", lon);
		} catch (JSONException e) {
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(status.toString());
			}
		});
	}

	private static synchronized long nextId() {
		return ++lastId;
	}
}
