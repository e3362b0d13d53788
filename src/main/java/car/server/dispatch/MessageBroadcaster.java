/*
 * Keeps a list of Android Handlers and fans each broadcast out to all of them, ignoring null and
 * already-added handlers. The request classes send their results to listeners through broadcast.
 */
package car.server.dispatch;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MessageBroadcaster {
	private List listeners = new ArrayList();

	/**
	 * 增加消息接收监听器
	 */
	public void addListener(Handler listener) {
		if (listener == null || listeners.contains(listener))
			return;
		listeners.add(listener);

	}

	/**
	 * 发送消息回调处理
	 */
	public void broadcast(Message message) {
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			// Each handler gets its own copy, because one Message instance can be queued only
			// once.
			Message newMessage = new Message();
			newMessage.what = message.what;
			newMessage.arg1 = message.arg1;
			newMessage.arg2 = message.arg2;
			newMessage.obj = message.obj;
			((Handler) i.next()).sendMessage(newMessage);
		}
	}

	/**
	 * 删除消息回调监听器
	 */
	public void removeListener(Handler listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}
}
