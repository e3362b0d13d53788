package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the location SDK's client: while started, it reports the position of the location
 * setting (see BDLocation) on start and on each request, later on the main thread.
 */
public class LocationClient {

	private BDLocationListener listener;
	private boolean started;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** asks for a position; 0 when one will be reported */
	public int requestLocation() {
		if (!started || listener == null) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onReceiveLocation(BDLocation.fromSetting());
				}
			}
		});
		return 0;
	}
}
