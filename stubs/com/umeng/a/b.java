package com.umeng.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the update agent that the app calls under this obfuscated name. There is no update
 * server here: every update check reports "no update" (status 1) to the listener set at that time.
 */
public class b {

	static d listener = null;

	/** check for an update; the answer comes later on the main thread, as the real agent's does */
	public static void a(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(1, null);
				}
			}
		});
	}

	/** update over wifi only */
	public static void a(boolean onlyWifi) {
	}

	/** agent's own popup */
	public static void b(boolean autoPopup) {
	}

	public static void a(d updateListener) {
		listener = updateListener;
	}

	/** update dialog: never reached, no update is ever offered */
	public static void a(Context context, e response) {
	}
}
