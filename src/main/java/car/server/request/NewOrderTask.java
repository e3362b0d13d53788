/*
 * Places a new order on the fee host and turns the returned data into a PaymentInfo sent to the
 * handler under arg1 10001. Exceptions go to onError instead of a handler message.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.model.PaymentInfo;
import car.server.util.LogUtil;

public class NewOrderTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			JSONObject json = new JSONObject(strResult);
			LogUtil.debug(this.getClass().getName(), json.toString());
			boolean success = super.checkResult(json);
			if(success){
				// get throws when data is missing, so that case reaches the catch and onError.
				JSONObject jsonData = (JSONObject) json.get("data");
				if(jsonData != null){
					PaymentInfo paymentInfo = new PaymentInfo();
					paymentInfo.parseJson(jsonData);
					Message msg = new Message();
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.obj  = paymentInfo;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// A rejected checkResult neither sends a message nor calls onError.
			e.printStackTrace();
			onError("");
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		String param = RequestParamBuilder.buildParams(hm);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.2:8080/fee/newOrder.do?");
		sb.append("data=" + param);
		return sb.toString();
	}

}
