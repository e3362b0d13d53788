package com.share.sina.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the bundled Weibo client's request runner: a request is accepted and reported
 * complete, later on the main thread (the app reads nothing from the reply).
 */
public class AsyncRequestRunner {

	public AsyncRequestRunner(SinaWeiboClient client) {
	}

	public void request(Context context, String url, RequestParams params, String method,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete("{}");
			}
		});
	}
}
