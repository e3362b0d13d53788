/*
 * Queries an order on the fee host and turns its VrulesList into ViolationDetail objects sent to
 * the handler. Only one path returns early, a success with a handler set. A missing handler,
 * missing data and any exception all fall through to onError(""). A rejected checkResult returns
 * before onError.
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

public class QueryOrderTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			LogUtil.debug(this.getClass().getName(), strResult);
			JSONObject json = new JSONObject(strResult);
			boolean success = super.checkResult(json);
			if(success){
				// getJSONObject and getJSONArray throw when the field is absent or of another
				// type, so those replies reach the catch and then onError.
				JSONObject jsonData = json.getJSONObject("data");
				if(jsonData != null){
						JSONArray jsonArray = jsonData.getJSONArray("VrulesList");//查询到的违章信息
						if(jsonArray != null){
							List<ViolationDetail> list = new ArrayList<ViolationDetail>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject vrulesItem = (JSONObject) jsonArray
										.get(i);
								ViolationDetail detail = new ViolationDetail();
								detail.parseJson(vrulesItem);
								list.add(detail);
							}
							Message msg = new Message();
							msg.what = hashCode();
							msg.arg1 = 10001;
							msg.obj  = list;
							if(handler != null){
								handler.sendMessage(msg);
								// This early return is what keeps a delivered result from also
								// triggering onError below.
								return null;
							}
						}	
				}
			}else{
				// A rejected result ends here silently, bypassing the onError call.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		onError("");
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		String param = RequestParamBuilder.buildParams(hm);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.2:8080/fee/queryOrder.do?");
		sb.append("data=" + param);
		return sb.toString();
	}

}
