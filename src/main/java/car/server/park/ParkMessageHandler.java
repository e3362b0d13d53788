package car.server.park;

import android.os.Message;

import car.server.request2.BaseRequest;

public class ParkMessageHandler extends BaseRequest{
	
	@Override
	public boolean handleMessage(Message msg) {
		// Only messages with arg1 10001 are broadcast, and only when a handler is set. Returns
		// false either way.
		if (null != handler && null != msg && msg.arg1 == 10001) {
    		broadcast(msg);
    	}
		return false;
	}
}
