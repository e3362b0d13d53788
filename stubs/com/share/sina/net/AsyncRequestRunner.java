package com.share.sina.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the bundled Weibo client's request runner: a request is accepted and reported
 * complete, later on the main thread, with the new status as JSON (an id and the parameters sent).
 */
public class AsyncRequestRunner {

	private static long lastId = 0;

	private final SinaWeiboClient client;

	public AsyncRequestRunner(SinaWeiboClient client) {
		this.client = client;
	}

	public void request(Context context, String url, RequestParams params, String method,
			final RequestListener listener) {
		final JSONObject status = new JSONObject();
		try {
			status.put("id", nextId());
			for (Map.Entry<String, String> entry : params.values.entrySet()) {
				status.put(entry.getKey(), entry.getValue());
			}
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
