/*
 * Sends a profile update: update merges extra fields into the caller's map and starts sender with
 * this object as its listener, and parseResponse reports success or a network error to the
 * handler.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import car.server.util.LogUtil;

/**
 * 更新用户资料（uname、sex、email、password、avatar、bg，userId 为被更新的用户）
 */
public class UpdateUserRequest extends BaseApiRequest {

	/**
	 * 把 extra 并入 params，由 sender 发送
	 */
	public void update(Map params, HttpRequest sender, HashMap extra) {
		if (extra != null) {
			// putAll writes into the caller's own map, so params must be non-null and mutable, and
			// extra keys replace any existing keys with the same name.
			params.putAll(extra);
		}
		// The listener is attached before startWith, so the request already points at this object
		// when it starts.
		sender.listener = this;
		sender.startWith(params);
	}

	@Override
	public Object parseResponse(byte[] result) {
		try {
			JSONObject json = new JSONObject(new String(result));
			// A rejected reply sends no message.
			if (super.checkResult(json)) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				msg.obj = "成功";
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			LogUtil.debug("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		return "http://203.0.113.1/api/user/update?data=" + RequestParamBuilder.buildParams(hm);
	}
}
