/*
 * Fetches a brand text for a shop and, when checkResult accepts the reply, sends the data field to
 * the handler as a string; any exception sends a fixed network-error text instead.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 商户品牌的文字介绍：descType 0 品牌介绍、1 服务保障、2 官方合作，bandId 品牌
 */
public class ShopDescRequest extends BaseApiRequest {
	@Override
	public Object parseResponse(byte[] result) {
		try {
			String string = new String(result);
			JSONObject obj = new JSONObject(string);
			if (super.checkResult(obj)) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				// optString gives an empty string when data is missing and the JSON text when data
				// is an object or array, so obj is always a String.
				msg.obj = obj.optString("data");
				if (handler != null)
					handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，请检查网络";
			if (handler != null)
				handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		String data = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/buz/get_shop_desc?");
		sb.append("data=" + data);
		return sb.toString();
	}
}
