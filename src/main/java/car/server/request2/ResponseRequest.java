/*
 * Parses the bound service's results into CustomerServiceList and rebroadcasts them, stamped with
 * this request's hash code by the inherited broadcast.
 */
package car.server.request2;

import android.os.Message;

import car.server.model.CustomerServiceList;

public class ResponseRequest extends BaseRequest {
	public boolean handleMessage(Message msg) {
		if (service != null&& msg.what == super.service.hashCode()) {
			// Messages whose arg1 is not 10001 are dropped without notice.
			if(msg.arg1 == 10001 ){
				CustomerServiceList info = new CustomerServiceList();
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
