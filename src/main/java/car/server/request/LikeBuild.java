/*
 * Sends a like for an item to the server and reports the outcome to the inherited handler. Success
 * posts a fixed text with arg1 10001. Exceptions post arg1 10002 with a network-error text. When
 * checkResult rejects the response, nothing is posted.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

public class LikeBuild extends BaseApiRequest {
	
	/*
	 * 实现父函数parseResponse
	 * */
	@Override
	public Object parseResponse(byte[] data) {
		try {
			JSONObject JO = new JSONObject(new String(data));
			// Logs the whole parsed response before it is checked.
			LogUtil.error("WyLikeBuild pareseData", JO.toString());
			if (super.checkResult(JO)) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				msg.obj = "成功";
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
			
		} catch (Exception e) {
			LogUtil.error("Exception", e.getMessage());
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
	
	/*
	 * 实现父函数buildUrl
	 * */
	@Override
	public String buildUrl(HashMap params) {
		// Parameters are encoded into a single "data" query value appended to the endpoint, and
		// the final URL is logged.
		String param = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/like_it?");
		sb.append("data=" + param);
		LogUtil.error("WyLikeBuild url", sb.toString());
		return sb.toString();
	}
}
