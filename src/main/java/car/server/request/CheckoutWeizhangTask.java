/*
 * Sends a check request and delivers the reply to the shared handler as one Message whose what is
 * this request's hashCode. A reply with an items array becomes a list of ViolationDetail. A reply
 * without items is judged by its code and desc fields. Any parse error, including a missing or
 * non-object data field, ends in the catch, which sends a network-error text.
 */
package car.server.request;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.ViolationDetail;
import car.server.util.LogUtil;

public class CheckoutWeizhangTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			LogUtil.debug(this.getClass().toString(), strResult);
			JSONObject json = new JSONObject(strResult);
			boolean success = super.checkResult(json);
			if (success) {
				JSONObject jsonData = (JSONObject) json.get("data");
				if (jsonData != null) {
					JSONArray items = null;
					try {
						// A missing or non-array items field is swallowed here. That leaves items
						// null and sends control to the desc/code branch.
						items = (JSONArray) jsonData.get("items");
					} catch (Exception e) {
					}
					List<ViolationDetail> list = new ArrayList<ViolationDetail>();

					if (items != null) {
						for (int i = 0; items != null && i < items.length(); i++) {
							JSONObject jsonItem = (JSONObject) items.get(i);
							ViolationDetail vdetail = new ViolationDetail();
							vdetail.parseJson(jsonItem);
							list.add(vdetail);
						}

						Message msg = new Message();
						msg.what = hashCode();
						msg.arg1 = 10001;
						msg.obj = list;
						if (handler != null) {
							handler.sendMessage(msg);
						}
					} else {
						// getString throws if desc or code is absent, and that lands in the outer
						// catch.
						String desc = jsonData.getString("desc");	
						String code = jsonData.getString("code");
						Message msg = new Message();
						msg.what = hashCode();
						// Code 72012 is delivered like a success, with the empty list. Any other
						// code sends desc as the message object under arg1 10002.
						if(code != null && code.equalsIgnoreCase("72012")){
							msg.arg1 = 10001;
							msg.obj  = list;
						}else {
							msg.arg1 = 10002;
							msg.obj = desc;
						}
						
						if (handler != null) {
							handler.sendMessage(msg);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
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
		sb.append("http://203.0.113.1/api/buz/checkout_weizhang?");
		sb.append("data=" + param);
		return sb.toString();
	}

}
