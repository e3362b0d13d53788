/*
 * Checks the friend-recommendation reply and, on success, passes its whole JSON text to the
 * handler without parsing it; any exception sends a fixed network-error text instead.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

/*
 * 推荐好友：返回的原始 JSON 文本（顶层 users）交给 handler，由好友页解析
 */
public class RecommendFriendsRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			// The JSONObject is built only for checkResult; the receiver gets the string itself
			// and parses it.
			if (super.checkResult(new JSONObject(strResult))) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				msg.obj = strResult;
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，请检查网络";
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		return "http://203.0.113.1/api/user/recommend_friends?data=" + RequestParamBuilder.buildParams(hm);
	}
}
