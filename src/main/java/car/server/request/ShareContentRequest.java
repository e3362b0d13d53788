/*
 * Fetches share text for a new post. When checkResult accepts the response and data is an object,
 * the sharecontent string is posted with arg1 10001. A rejected response or missing data posts
 * nothing. A parse failure posts arg1 10002 with a network-error text. buildUrl packs the map into
 * one data query parameter.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareContentRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			JSONObject jsonObject = new JSONObject(new String(response));
			if (super.checkResult(jsonObject)) {
				JSONObject data = (JSONObject) jsonObject.opt("data");
				if(data!=null){
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10001;
				// optString yields "" when sharecontent is absent; unlike the login parsers, a
				// JSON null arrives here as the text "null" unchanged.
				msg.obj = data.optString("sharecontent");
				if (handler != null)
					handler.sendMessage(msg);
				 }
			}
		} catch (Exception e) {
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null)
				handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap map) {
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		// 拼成一條URL串
		sb.append("http://203.0.113.1/api/new_tweet?");
		sb.append("data=" + data);
		return sb.toString();
	}
}
