/*
 * Broadcast receiver that ignores what the intent carries and makes the WyMainActivity it was
 * built with refresh its center icon.
 */
package car.server.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 刷新个人中心的广播接收者
class ActivityRefreshReceiver extends BroadcastReceiver {
	
	final WyMainActivity activity;
	
	ActivityRefreshReceiver(WyMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshCenterIcon();
	}
}
