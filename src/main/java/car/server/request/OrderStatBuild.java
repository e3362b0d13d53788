/*
 * Requests the combined order statistics from allOrderStat.do and delivers them as a
 * FinishedOrderList. The reply's data object is handed to FinishedOrderList.parse, and the filled
 * model is sent with arg1 10001. A reply rejected by checkResult sends nothing.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.model.FinishedOrderList;
import car.server.util.LogUtil;

public class OrderStatBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			String str = new String(response);
			LogUtil.error("pareseData", str);
			JSONObject jo = new JSONObject(str);
			if (super.checkResult(jo)) {
				// get throws when data is missing, and the cast throws when it is not an object;
				// both land in the catch and call onError("").
				JSONObject object = (JSONObject) jo.get("data");
				if (object != null) {
					FinishedOrderList o = new FinishedOrderList();
					o.parse(object);
					Message message = new Message();
					message.what = this.hashCode();
					message.arg1 = 10001;
					message.obj = o;
					if (handler != null) {
						handler.sendMessage(message);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			onError("");
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		String data = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.20:8080/fee/allOrderStat.do?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
