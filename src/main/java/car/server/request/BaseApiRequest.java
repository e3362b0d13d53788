/*
 * Base of the API requests: subclasses build URLs and parse responses, and report to the handler
 * the screen has set. Every message is tagged with this object's hashCode, so a screen can match
 * replies to its own request.
 */
package car.server.request;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/*
 * 所有接口请求的父类。返回结果以 what = hashCode() 发给 handler，arg1 为 10001 成功、10002 失败、10003 网络异常
 */
public abstract class BaseApiRequest implements ApiRequest {

	public Handler handler = null;

	/*
	 * 服务器返回 {"code":0,"desc":"","data":…} 为成功；否则把 ResultError 以 10002 发给 handler
	 */
	public boolean checkResult(JSONObject json) {
		// A missing or non-numeric code reads as -1 and counts as a failure.
		int code = json.optInt("code", -1);
		if (code == 0) {
			return true;
		}
		ResultError error = new ResultError();
		error.errorCode = code;
		error.errorDesc = json.optString("desc");
		error.message = error.errorDesc;
		sendMessage(10002, error);
		return false;
	}

	public void onError(String message) {
		sendMessage(10003, message);
	}

	private void sendMessage(int result, Object obj) {
		// With no handler set, the result is dropped.
		if (handler != null) {
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = result;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
}
