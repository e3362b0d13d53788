/*
 * AudioPlayer calls this after asynchronous preparation finishes, just before playback starts.
 */
package car.server.util;

public interface PreparedCallback {

	void onPrepared();
}
