/*
 * Bound to the main looper so that setting the friend adapter on message 10001 happens on the UI
 * thread; other messages go to Handler's default handling.
 */
package car.server.active;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SinaWBHandler extends Handler{
final WySinaWBActivty activity;
	
	public SinaWBHandler(WySinaWBActivty activity){
		super(Looper.getMainLooper());
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 10001:
			activity.friendListView.setAdapter(activity.friendAdapter);
			break;			
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
