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
		// The app's share text and no picture. Page 11 opens on top of the current page, which
		// stays in place.
		data.putString("KEY_SHARE_TEXT", "快加入爱车无忧社区吧！");
		ActivityNavigator.getInstance().startPageKeepCurrent(11, data);
	}
}
