/*
 * Receives count results for a ParkMessageHandler session, keeps the latest count in value, and
 * sends a notice through MessageBroadcaster tagged with this object's hash code.
 */
package car.server.model;

import android.os.Handler;
import android.os.Message;

import car.server.park.ParkMessageHandler;
import car.server.dispatch.MessageBroadcaster;
import car.server.util.LogUtil;

public class ServiceHandler extends MessageBroadcaster implements Handler.Callback {

	private ParkMessageHandler session = null;
	private Handler handler = null;
	public int value = 0;
	private boolean busy = false;
	
	@Override
	protected void finalize() throws Throwable {
		// When a session is set, finalize detaches the handler from it and cancels it.
		if(session!=null){
			session.removeListener(handler);
			session.cancel();
		}
		handler = null;
		LogUtil.error(getClass().toString(), "finalize");
		super.finalize();
	}





	@Override
	public boolean handleMessage(Message msg) {
		// Cleared for every message, including messages from other sessions.
		busy = false;
		if(session!=null)
		if(msg!=null && session.hashCode() == msg.arg1){
			switch (msg.what) {
			case 10001:{ // count received
				CountDO resultDO = (CountDO) msg.obj;
				value = resultDO.count;
				// The notice carries no payload; the count itself stays in value.
				Message message = new Message();
				message.what = hashCode();
				super.broadcast(message);
				break;
			}
			default:
				break;
			}
		}
		return false;
	}
}
