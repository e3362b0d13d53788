/*
 * Requests the android_notify file through the ConfigureBuild service and rebroadcasts the parsed
 * NotifyQueue. Messages from other sources, or with arg1 other than 10001, are dropped.
 */
package car.server.request2;

import android.os.Message;

import car.server.model.NotifyQueue;
import car.server.request.ConfigureBuild;

import java.util.HashMap;

public class NotifyRequest extends BaseRequest{
	public void sendNotification() {//通知
		// bind runs first so that sender is non-null before startWith.
		super.bind(ConfigureBuild.class);
		HashMap hmap = new HashMap();
		hmap.put("fileName", "android_notify");
		sender.startWith(hmap);
	}
	public boolean handleMessage(Message msg) {
		if (service != null && msg.what == service.hashCode()) {
			if(msg.arg1 == 10001 ){
				NotifyQueue info = new NotifyQueue();
				info.parse(msg.obj);
				Message newMessage = new Message();
				newMessage.what = msg.what;
				newMessage.arg1 = msg.arg1;
				newMessage.arg2 = msg.arg2;
				newMessage.obj = info;
				broadcast(newMessage);
			}
		}

		return false;
	}
}
