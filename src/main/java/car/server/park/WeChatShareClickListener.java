package car.server.park;

import android.view.View;

import car.server.ActivityNavigator;

import com.tencent.mm.sdk.a.d;
import com.tencent.mm.sdk.a.e;

/**
 * Sends a text share request through a share API that is created on first click and cached on
 * shareView.
 */
class WeChatShareClickListener implements View.OnClickListener {
	final WyParkShareView shareView;

	WeChatShareClickListener(WyParkShareView shareView) {
		this.shareView = shareView;
	}
	
	@Override
	public void onClick(View v) {
		// The API is created once from the current activity and reused on later clicks.
		if (shareView.shareApi == null) {
			shareView.shareApi = e.a(ActivityNavigator.getInstance()
					.currentActivity(), "WECHAT_APP_ID");
		}
		d req = new d();
		req.a = "text";
		shareView.shareApi.a(req);
	}
	
}
