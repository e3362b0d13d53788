package car.server.request;

/**
 * Task submitted by HttpRequest.start to the TaskQueue; it runs doRequest on that request and
 * swallows any exception, so failures surface only through the listener callbacks.
 */
class RequestRunnable implements Runnable {

	final HttpRequest outer;
	HttpRequest request = null;

	public RequestRunnable(HttpRequest outer, HttpRequest request) {
		this.outer = outer;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			request.doRequest();
		} catch (Exception e) {
		}
	}

}
