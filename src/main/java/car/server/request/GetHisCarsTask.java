/*
 * Fetches another user's cars from get_his_cars and forwards the raw response text to the shared
 * handler under arg1 10001. A rejected checkResult sends a request-error text under 10002. An
 * exception sends a network-error text under 10002.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

public class GetHisCarsTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			// Decoding uses the platform's default charset, because no charset is named.
			String strResult = new String(new String(result));
			JSONObject json = new JSONObject(strResult);
			LogUtil.debug("WyCarListBuild pareseData", json.toString());
			boolean success = super.checkResult(json);
			if (success) {
			
					Message msg = Message.obtain();
					msg.what = hashCode();
					msg.arg1 = 10001;
					// The receiver gets the unparsed text and extracts the car list itself.
					msg.obj = strResult;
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
		String param = RequestParamBuilder.buildParams(hm);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/user/get_his_cars?");
		sb.append("data=" + param);
		LogUtil.debug("WyCarListBuild url", sb.toString());
		return sb.toString();
	}

}
