/*
 * Closes the guide when a finger on the last page moves left of where it went down. ACTION_DOWN
 * stores the x position in the layout's pageOffset. A later ACTION_MOVE with a smaller x removes
 * the overlay and, if a handler exists, stores aiche_plointed and sends 123321.
 */
package car.server.view;

import android.view.MotionEvent;
import android.view.View;

import car.server.CarApplication;
import car.server.model.index.PrefsStore;

class PointTouchListener implements View.OnTouchListener {
	final ImagePagerAdapter adapter;
	final WyPlointLayout layout;

	PointTouchListener(ImagePagerAdapter adapter, WyPlointLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			this.adapter.layout.pageOffset = event.getX();
		else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				&& (event.getX() < this.adapter.layout.pageOffset)) {
			CarApplication.windowManager.removeView(this.adapter.layout);
			if (this.adapter.layout.handler != null){
				PrefsStore.getInstance().put("aiche_plointed","1");
				this.adapter.layout.handler.sendEmptyMessage(123321);
			}
		}
		// Returning false leaves the event to the view, so the click listener can still receive
		// taps.
		return false;
	}
}
