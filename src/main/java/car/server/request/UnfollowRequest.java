/*
 * Sends an unfollow call with the encoded parameters and, once checkResult accepts the reply,
 * tells the handler with a fixed success text; an exception sends the network-error text and is
 * logged at debug level.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

/**
 * 取消关注 {fansId}；4007 表示已经取消关注
 */
public class UnfollowRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			JSONObject json = new JSONObject(new String(result));
			// A reply that checkResult rejects produces no message from this method.
			if (super.checkResult(json)) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				msg.obj = "取消关注成功";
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
		return "http://203.0.113.1/api/user/unfollow?data=" + RequestParamBuilder.buildParams(hm);
	}
}
