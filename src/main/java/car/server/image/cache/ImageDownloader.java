/*
 * Downloads one picture by wrapping an HttpRequest whose listener is this object, and construction
 * starts that request through startWith. parseResponse passes non-null response bytes to
 * finishDownload, which chooses a result code and calls the DownloadCallback. The field state is
 * shared with DownloadHandler: 1 after startDownload posts to the worker, 2 idle, 3 stopped, 4
 * request in progress. When run() executes on a thread it builds a looper and DownloadHandler, and
 * startDownload then posts message 1013 so doDownload runs the request there.
 */
package car.server.image.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import car.server.request.BaseApiRequest;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;

import java.util.HashMap;

/**
 * Fetches one picture URL through HttpRequest, which runs it on the TaskQueue. Results go to the
 * DownloadCallback as code 1015, 1016 or 1017.
 */
public class ImageDownloader extends BaseApiRequest implements Runnable {
	private String url;

	int state = 2;

	private boolean startPending = false;
	private final int maxTries = 3;
	private HttpRequest request = null;
	/**
	 * Set by run() so DownloadHandler can quit it on message 1014.
	 */
	Looper looper = null;
	private Handler workerHandler;
	private DownloadCallback receiver = null;

	public ImageDownloader(DownloadCallback rcvr, String picUrl) {
		super();
		receiver = rcvr;

		long startNanos = System.nanoTime();

		request = new HttpRequest();
		HashMap params = new HashMap();
		// buildUrl reads the address back from this same key.
		params.put("picUrl", picUrl);
		// setUrl runs while state is still 2 and before the request is queued, so its stop() call
		// cancels nothing.
		this.setUrl(picUrl);
		// The listener is set before the request is queued, so the request finds it.
		request.listener = this;
		state = 4;
		request.startWith(params);

		long endNanos = System.nanoTime();
		LogUtil.debug("imagedowloader",
				"ImageDownloader.ImageDownloader() done "
						+ (endNanos - startNanos) / 1000000L + " milliseconds used");
	}

	private boolean finishDownload(byte[] bm) {
		Thread thread = Thread.currentThread();
		LogUtil.debug("imagedowloader", "ImageDownloader::finishDownload() "
				+ this + " TID: " + thread.getId() + " URL " + this.url);

		if (receiver == null) {
			LogUtil.warn("imagedowloader",
					"ImageDownloader::handleMessage() no default receiver set");
		}

		if (receiver != null) {
			String str;
			int i;

			// url and state are copied under the lock that setUrl and stop take, so the callback
			// gets a matching pair.
			synchronized (this) {
				str = url;
				i = state;
			}

			// Outside state 4 the result is 1015. In state 4, an empty body or a snapshot of 3
			// also gives 1015, and otherwise the code is 1016; for example, state 4 with 2048
			// bytes reports 1016.
			if (state != 4) {	
				receiver.onDownloaded(1015, bm, str);
			} else if (bm.length == 0 || i == 3) {
				receiver.onDownloaded(1015, bm, str);
			} else {
				receiver.onDownloaded(1016, bm, str);
			}
		}

		return true;
	}

	final boolean doDownload() {
		LogUtil.debug("imagedowloader", "ImageDownloader.doDownload()" + this
				+ " url = " + this.url);

		// State 4 marks the request as in progress. finishDownload reads it to pick the result
		// code.
		state = 4;
		try {
			// Exceptions are logged and swallowed, so doDownload always returns true.
			request.doRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private static boolean isValidUrl(String candidate) {
		// Any non-null string passes, so only a null url is rejected and reported as 1017.
		return (candidate != null) && (candidate.concat("http://") != null);
	}

	public int startDownload() {
		LogUtil.info("imagedowloader", "ImageDownload, startDownload() ");

		long startNanos = System.nanoTime();
		int i = 0;

		if (!isValidUrl(this.url)) {
			LogUtil.info("imagedowloader",
					"ImageDownload, startDownload() error invalid url");
			if (receiver != null) {
				receiver.onDownloaded(1017, null, url);
			}
		} else if (workerHandler != null) {
			LogUtil.info("imagedowloader",
					"ImageDownload, startDownload() Send request internlly");

			Message message = new Message();
			message.what = 1013;
			message.obj = null;
			// arg1 of a new Message is 0, so a posted start returns 0 and a deferred one returns
			// -1.
			i = message.arg1;
			state = 1;
			workerHandler.sendMessage(message);
		} else {
			// Deferred until run() creates the handler, which then calls startDownload again.
			startPending = true;
			i = -1;
			LogUtil.warn(
					"imagedowloader",
					"ImageDownload, request() failed, cause by the internall thread is not started");
		}

		long endNanos = System.nanoTime();

		LogUtil.debug("imagedowloader",
				"ImageDownloader.startDownload() done " + (endNanos - startNanos) / 1000000L
						+ " milliseconds used");

		return i;
	}

	@Override
	public Object parseResponse(byte[] response) {
		// A null response produces no callback. The return value is always null because results go
		// to the receiver instead.
		if (response != null) {
			finishDownload(response);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		// Falls back to an empty url when params or its picUrl entry is missing.
		String url = "";
		if (params != null) {
			url = (String) params.get("picUrl");
			if (url == null) {
				url = "";
			}
		}

		return url;
	}

	public final void setUrl(String newUrl) {
		// The reference check covers the both-null case and equals covers equal text, so only an
		// actual change stops the download and replaces the url.
		if ((this.url != newUrl)
				&& ((this.url == null) || (!this.url.equals(newUrl)))) {
			stop();
			synchronized (this) {
				LogUtil.warn("imagedowloader", "imagedownloader" + this + " set url" + newUrl);
				url = newUrl;
			}
		}
	}

	public void stop() {
		LogUtil.info("demoapp", "ImageDownload.stop()");
		synchronized (this) {
			// Only a request posted by startDownload but not yet run (state 1) is cancelled; state
			// 3 then makes DownloadHandler skip message 1013.
			if (request != null && state == 1) {
				request.cancel();
				state = 3;
				url = null;
			}
		}
	}

	@Override
	public void run() {
		// prepare must come before the handler is created, since the handler binds to this
		// thread's looper; loop() then blocks until message 1014 quits it.
		Looper.prepare();
		looper = Looper.myLooper();
		// workerHandler is created only inside run, so an earlier startDownload finds it null and
		// defers through startPending.
		workerHandler = new DownloadHandler(this);
		if (startPending) {
			startDownload();
			startPending = false;
		}

		Looper.loop();
	}

}
