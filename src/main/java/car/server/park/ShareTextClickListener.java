package car.server.park;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ShareTextClickListener implements View.OnClickListener {
	final WyParkShareView shareView;

	ShareTextClickListener(WyParkShareView shareView) {
		this.shareView = shareView;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		// Both keys carry fixed values. Page 11 opens on top of the current page, which stays in
		// place.
		data.putString("KEY_SHARE_TEXT", "test");
		data.putString("KEY_SHARE_IMAGE_PATH", "test");
		ActivityNavigator.getInstance().startPageKeepCurrent(11, data);
	}
}
