/*
 * Joins an HTTP sender, an API service object and a Handler into one pipeline. bind makes the
 * sender report to the service and the service post to the handler, whose callback rebroadcasts to
 * registered listeners. bind must come before send, or send does nothing.
 */
package car.server.request2;

import android.os.Handler;
import android.os.Message;

import car.server.request.BaseApiRequest;
import car.server.request.HttpRequest;
import car.server.dispatch.MessageBroadcaster;
import car.server.util.ObjectFactory;

import java.util.HashMap;

public class BaseRequest extends MessageBroadcaster implements Handler.Callback {

	protected HttpRequest sender = null;
	protected BaseApiRequest service = null;
	protected Handler handler = null;

	@Override
	public void broadcast(Message message) {// 重新broadcast事件 将hashcode作为参数
		Message result = new Message();
		// Listeners get this request's hash code in what, so one listener can tell several
		// requests apart.
		result.what = this.hashCode();
		result.arg1 = message.arg1;
		result.arg2 = message.arg2;
		result.obj = message.obj;
		super.broadcast(result);
	}

	public void bind(Class service) {
		if (sender == null) {
			sender = new HttpRequest();
		}
		if (handler == null) {
			handler = new Handler(this);
		}
		// Only the first bound class is kept; a later bind with another class just rewires the
		// existing service.
		if (this.service == null) {
			this.service = (BaseApiRequest) ObjectFactory.createInstance(service);
			}
		sender.listener = this.service;
		this.service.handler = handler;
	}

	public void send(HashMap params) {
		if (sender != null) {
			sender.startWith(params);
		}

	}

	public void cancel() {
		if (sender != null) {
			sender.cancel();
		}
	}

	@Override
	public boolean handleMessage(Message arg0) {
		broadcast(arg0);
		return false;
	}

}
