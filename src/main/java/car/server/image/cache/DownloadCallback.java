/*
 * Receives a download's result code, payload bytes and source url.
 */
package car.server.image.cache;

public abstract interface DownloadCallback {

	void onDownloaded(int ret, Object data, String url);

}
