/*
 * When audio playback finishes, resets the view it is given to the gray drawable, the same
 * background ToggleClickListener sets when playback stops.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.util.OnPlayCompleteListener;

class ResetBackgroundCallback implements OnPlayCompleteListener{

	final ToggleClickListener toggleListener;
	
	ResetBackgroundCallback(final ToggleClickListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	@Override
	public void onComplete(View view) {
		view.setBackgroundResource(R.drawable.btn_gray_submit);
	}
}
