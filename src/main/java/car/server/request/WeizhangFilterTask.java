/*
 * Sends a filter request and turns the returned data object into a CheckInfo for the shared
 * handler under arg1 10001. A rejected result or missing data sends nothing. A parse exception
 * sends a network-error text under 10002.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.model.CheckInfo;

public class WeizhangFilterTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			JSONObject json = new JSONObject(strResult);
			boolean success  = super.checkResult(json);
			if(success){
				// optJSONObject yields null for a missing or non-object field, which skips
				// delivery quietly instead of throwing.
				JSONObject checkDataJson = json.optJSONObject("data");
				if(checkDataJson!= null){
					CheckInfo checkInfo = CheckInfo.fromJson(checkDataJson);
					Message msg = Message.obtain();
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.obj  = checkInfo;
					if(handler!=null){
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10002;
				msg.obj  = "网络异常，请检查网络";
				if(handler!=null){
					handler.sendMessage(msg);
				}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		String param = RequestParamBuilder.buildParams(hm);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/buz/weizhang_filter?");
		sb.append("data=" + param );
		return sb.toString();
	}

}
