/*
 * Fetches a fee order list and parses it. parseResponse logs the raw text, passes the data object
 * to ProductOrderList.parseOrderList and posts the result with arg1 10001. A response that
 * checkResult rejects sends nothing, and any exception goes to the inherited onError with an empty
 * text. buildUrl packs the parameters into one data query parameter.
 */
package car.server.request;

import android.os.Message;

import car.server.model.ProductOrderList;
import car.server.util.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class FeeOrderListRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			String pareseData = new String(response);
			LogUtil.debug("pareseData",pareseData);
			JSONObject jsonObject = new JSONObject(pareseData);
			if (super.checkResult(jsonObject) ){
				// get throws for a missing data key, which also routes to onError instead of
				// posting a message.
				JSONObject data = (JSONObject)jsonObject.get("data");
				if(data!=null){
					ProductOrderList orders = new ProductOrderList();
					orders.parseOrderList(data);
					// A fresh Message is built here, whereas the sibling requests take one from
					// the pool with Message.obtain.
					Message msg = new Message();
					msg.what =this.hashCode();
					msg.arg1 = 10001;
					msg.obj = orders;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError("");
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap map) {
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		// 拼成一條URL串
		sb.append("http://203.0.113.2:8080/fee/queryOrderList.do?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
