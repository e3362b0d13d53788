/*
 * AudioPlayer calls this with its registered view when a clip ends or is released while playing.
 */
package car.server.util;

import android.view.View;

public interface OnPlayCompleteListener {
	void onComplete(View view);
}
