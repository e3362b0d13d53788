/*
 * Runs a single HTTP exchange for an ApiRequest listener on the TaskQueue. The listener supplies
 * the URL, and this class downloads the body and passes it to the listener's parseResponse. Before
 * connecting, the host name is swapped for a cached IP; on a cache miss it waits for a
 * HostResolver thread, while the original name is kept in the Host header. start or startWith must
 * be called after listener is set; cancel removes the task and drops the listener.
 */
package car.server.request;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import car.server.TaskQueue;
import car.server.util.LogUtil;

public class HttpRequest {

	/**
	 * Static and shared by every request: host name to IP string, plus the set of hosts currently
	 * being resolved (values are always null, only keys matter).
	 */
	static HashMap ipCache = new HashMap();
	static HashMap resolvingHosts = new HashMap();
	HttpURLConnection connection = null;
	public ApiRequest listener = null;
	private HashMap params = null;
	/**
	 * Set once the URL can be used; stays false when resolution times out, which skips the
	 * connection entirely.
	 */
	private boolean hostResolved = false;
	private InputStream inputStream = null;
	private DataInputStream dataStream = null;
	private ByteArrayOutputStream buffer = null;
	private GZIPInputStream gzipStream = null;
	private Runnable retryTask = null;
	public byte[] postData = null;

	/*
	 * 释放stream
	 */
	private void closeStreams() {
		try {
			if (buffer != null) {
				buffer.close();
				buffer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (dataStream != null) {
				dataStream.close();
				dataStream = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (connection != null) {
			connection.disconnect();
		}
	}

	/*
	 * 外部调用接口。启动网络请求
	 */
	public void start() {
		// Leftover streams from an earlier run are closed first. The same Runnable is reused so
		// that cancel and doRequest remove the exact task that was submitted.
		closeStreams();
		if (retryTask == null) {
			retryTask = new RequestRunnable(this, this);
		}
		TaskQueue.getInstance().submit(retryTask);
	}

	/*
	 * 外部调用接口。启动网络请求
	 */
	public void startWith(Map params) {
		// The cast requires callers to pass a HashMap; any other Map implementation throws
		// ClassCastException.
		this.params = (HashMap) params;
		start();
	}

	/*
	 * 外部调用接口。取消网络请求
	 */
	public void cancel() {
		try {
			TaskQueue.getInstance().cancel(retryTask);
			closeStreams();
			listener = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * start线程，发出网络请求
	 */
	public Object doRequest() {
		// Start time used only for the timing logs below.
		long be = System.currentTimeMillis();
		if (listener != null) {
			String url = listener.buildUrl(params);
			LogUtil.error("apirequest", url);
			if (url == null || url.length() <= 0) {
				if (listener != null) {
					listener.onError("网络连接失败！");
				}
				return null;
			}
			try {
				buffer = new ByteArrayOutputStream();
				URL _url = new URL(url);
				String host = _url.getHost();
				int port = _url.getPort();
				// IP substitution happens only when the URL has no explicit port; with an explicit
				// port the URL is used unchanged.
				if (port < 0) {
					port = _url.getDefaultPort();
					if (ipCache.containsKey(host)) {
						_url = new URL(_url.getProtocol(), (String) ipCache
								.get(host), port, _url.getFile());
						hostResolved = true;
					} else {
						if (resolvingHosts.containsKey(host)) {
							// another request is resolving this host; wait for it
							for (int i = 0; i < 100; i++) {
								Thread.sleep(200);
								if (ipCache.containsKey(host)) {
									_url = new URL(_url.getProtocol(),
											(String) ipCache.get(host), port,
											_url.getFile());
									hostResolved = true;
									break;
								}
								if (!resolvingHosts.containsKey(host))
									break;
							}
						} else {
							HostResolver hostResolver = new HostResolver(this,
									host, port);
							// The host is marked as in progress before the thread starts, so
							// concurrent requests wait instead of starting their own lookup.
							resolvingHosts.put(host, null);
							hostResolver.setDaemon(true);
							hostResolver.start();
							// Same 20-second budget, but this loop checks before sleeping, so an
							// instant resolution is picked up without delay.
							for (int i = 0; i < 100; i++) {
								if (hostResolver.resolved) {
									_url = new URL(_url.getProtocol(),
											(String) ipCache.get(host), port,
											_url.getFile());
									hostResolved = true;
									break;
								}
								Thread.sleep(200);
							}
						}
					}
				} else {
					hostResolved = true;
				}
				if (hostResolved) {
					LogUtil.error("request url", url);
						connection = (HttpURLConnection) _url.openConnection();
					connection.setInstanceFollowRedirects(false);
					// Because the URL may now hold an IP, the original name is sent as the Host
					// header so the server still sees the expected host.
					connection.setRequestProperty("Host", host);
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(10000);
					connection.setRequestProperty("Connection", "Keep-Alive");
					connection.setRequestProperty("accept", "*/*");
					LogUtil.error(getClass().getName(),
							"ready to connec:"
									+ (System.currentTimeMillis() - be));
					connection.setUseCaches(false);
					// A non-null postData switches the request to POST with that body; otherwise
					// it is a plain GET.
					if (postData != null) {
						connection.setDoOutput(true);
						connection.setDoInput(true);
						connection.setRequestMethod("POST");
						connection.connect();
						OutputStream os = connection.getOutputStream();
						os.write(postData);
						os.flush();
						os.close();
					} else {
						connection.connect();
					}
					inputStream = connection.getInputStream();
					// A gzip Content-Encoding wraps the raw stream in GZIPInputStream so the
					// listener receives decompressed bytes.
					if (connection.getContentEncoding() != null
							&& "gzip".compareTo(connection.getContentEncoding()) == 0) {
						gzipStream = new GZIPInputStream(inputStream);
						dataStream = new DataInputStream(gzipStream);
					} else {
						dataStream = new DataInputStream(inputStream);
					}
					// Reads in 10240-byte chunks into buffer until read returns -1.
					byte[] bitmap = new byte[10240];
					while (true) {
						int numread = dataStream.read(bitmap, 0, 10240);
						if (numread == -1) {
							break;
						}
						if (buffer != null && bitmap != null) {
							buffer.write(bitmap, 0, numread);
						}
					}
					LogUtil.error(getClass().getName(), "time:"
							+ (System.currentTimeMillis() - be));
					byte[] response = buffer.toByteArray();
					closeStreams();
					TaskQueue.getInstance().cancel(retryTask);
					if (listener != null) {
						return listener.parseResponse(response);
					}
				}
			} catch (Exception e) {
				// Network or I/O failure: the listener first gets parseResponse with null data,
				// then onError, and any partial body is discarded.
				LogUtil.error("网络异常", "请求网络异常");
				listener.parseResponse(null);
				if (listener != null) {
					listener.onError("网络连接失败，请检查网络配置");
				}
				if (buffer != null) {
					buffer.reset();
				}
			} finally {
				closeStreams();
			}
		}
		// Reached when there is no listener, resolution timed out, or the exchange failed; the
		// task is removed and null is returned.
		TaskQueue.getInstance().cancel(retryTask);
		return null;
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.error("request", "finalize");
		listener = null;
		super.finalize();
	}
}
