/*
 * Parses the bound service's result messages into HandleChangeInfo objects and rebroadcasts them;
 * other messages are dropped.
 */
package car.server.request2;

import android.os.Message;

import car.server.model.HandleChangeInfo;

public class DataRequest extends BaseRequest {
	public boolean handleMessage(Message msg) {
		if (service != null&& msg.what == super.service.hashCode()) {
			// Only arg1 10001 is parsed; any other code is not forwarded.
			if(msg.arg1 == 10001 ){
				HandleChangeInfo info = new HandleChangeInfo();
				info.parseJson(msg.obj);	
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
