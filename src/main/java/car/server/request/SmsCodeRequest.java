/*
 * Asks the server to send an SMS validation code; success is signalled by an arg1 10001 message
 * with no payload, and an exception goes to onError with an empty text instead of a handler
 * message.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

public class SmsCodeRequest extends BaseApiRequest implements ApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String string = new String(result);
			JSONObject obj = new JSONObject(string);
			if (super.checkResult(obj)) {
				Message msg = new Message();
				msg.what = hashCode();
				msg.arg1 = 10001;
				if (handler != null)
					handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError("");

		}
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		String data = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/send/sms/validatecode?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
