/*
 * Closes the guide overlay on a tap: it removes the adapter's layout from the application window
 * manager and, when that layout has a handler, stores aiche_plointed as "1" and sends message
 * 123321.
 */
package car.server.view;

import android.view.View;

import car.server.CarApplication;
import car.server.model.index.PrefsStore;

class PointClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	final WyPlointLayout layout;

	PointClickListener(ImagePagerAdapter adapter, WyPlointLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		CarApplication.windowManager.removeView(this.adapter.layout);
		if (this.adapter.layout.handler != null) {
			PrefsStore.getInstance().put("aiche_plointed","1");
			this.adapter.layout.handler.sendEmptyMessage(123321);
		}
	}
}
