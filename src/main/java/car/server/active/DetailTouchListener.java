/*
 * Blocks touches on a view while no aiche_userId is stored and opens page 14 instead.
 */
package car.server.active;

import android.view.MotionEvent;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

class DetailTouchListener implements View.OnTouchListener {
	final WyDetail detail;

	DetailTouchListener(final WyDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning true consumes every event of the gesture. Navigating only on ACTION_UP opens
		// the page once per tap rather than on each down or move. Returning false lets the view
		// handle the touch as usual.
		if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ActivityNavigator.getInstance().startPageKeepCurrent(14,null);
			}
			return true;
		}
		return false;
	}

}
