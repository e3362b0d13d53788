/*
 * Requests the users who liked a given tweet. Unlike the other builders, it does not map the
 * response into model objects: on success the handler receives the whole parsed JSONObject with
 * arg1 10001, and the receiver must extract the fields itself. A rejected result and any exception
 * both post arg1 10002, with different message texts. what always carries this object's hashCode
 * so replies can be matched to the request.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

public class LikersByTweetIdBuild extends BaseApiRequest {
	
	/*
	 * 实现父函数parseResponse
	 * */
	@Override
	public Object parseResponse(byte[] data) {
		try {
			String response = new String(data);
			JSONObject JO = new JSONObject(response);
			LogUtil.error("WyLikersByTweetIdBuild pareseData", JO.toString());
			if (super.checkResult(JO)) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				// The raw JSONObject is passed on, so the receiver depends directly on the
				// server's response layout.
				msg.obj = JO;
				if (handler != null) {
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		// Same encoding as the other builders: one "data" query value holding all parameters.
		String param = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/get_likes_by_tweetId?");
		sb.append("data=" + param);
		LogUtil.error("WyLikersByTweetIdBuild url", sb.toString());
		return sb.toString();
	}
}
