/*
 * Creates an order and sends the returned data, as an OrderDO, to the shared handler. A rejected
 * result or missing data sends nothing, and a parse failure sends a network-error text.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.model.OrderDO;

public class CreateOrderTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			JSONObject json = new JSONObject(strResult);
			boolean success = super.checkResult(json);
			if(success){
				// opt gives null for a missing field, but a non-object value fails the cast and
				// reaches the catch.
				JSONObject orderDoJson = (JSONObject) json.opt("data");
				if(orderDoJson != null){
					Message msg = Message.obtain() ;
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.obj  = OrderDO.fromJson(orderDoJson,false);
					if(handler != null){
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
			Message msg = Message.obtain() ;
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj  = "网络异常，请检查网络";
			if(handler != null){
				handler.sendMessage(msg);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		String param = RequestParamBuilder.buildParams(hm);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/buz/create_order?");
		sb.append("data=" + param);
		// In encoded form, %22%5B…%5D%22 is a bracket pair inside quotes. These replaces turn an
		// array sent as a quoted string into a bare array.
		String url=unescapeArrays(sb.toString()).replace("%22%5B", "%5B");
		   url=url.replace("%5D%22", "%5D");
		   return url ;
	}

	/**
	 * Drops encoded backslashes (%5C) only between the first %22%5B and the next %5D%22. For
	 * example, %22%5B%5C%22a%5C%22%5D%22 becomes %22%5B%22a%22%5D%22; any later pair keeps its
	 * backslashes.
	 */
	private static String unescapeArrays(String url) {
		int start = url.indexOf("%22%5B");
		int end = url.indexOf("%5D%22", start + 1);
		if (start < 0 || end < 0) {
			return url;
		}
		return url.substring(0, start) + url.substring(start, end).replace("%5C", "") + url.substring(end);
	}

}
