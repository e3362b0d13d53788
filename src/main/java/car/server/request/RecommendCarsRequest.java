/*
 * Turns the recommended-series reply into a list of ProductItem and hands it to the handler from
 * BaseApiRequest; buildUrl puts the encoded parameters into a single data value. Results travel
 * only as handler messages: parseResponse returns null on every path, so callers must listen on
 * the handler rather than use the return value.
 */
package car.server.request;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.ProductItem;
import car.server.util.LogUtil;

/**
 * @描述 推荐车系：data 为 [{id 车系ID, name 车系名, logo 图片地址}]，成功时发出 ProductItem 列表（logo 为图片地址）
 */
public class RecommendCarsRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			JSONObject jo = new JSONObject(new String(response));
			LogUtil.error("RecommendCarsRequest pareseData", jo.toString());
			// A reply that checkResult rejects sends no message from this method; only an
			// exception reaches the catch below.
			if (super.checkResult(jo)) {
				ArrayList<ProductItem> list = new ArrayList<ProductItem>();
				JSONArray data = jo.optJSONArray("data");
				// A missing data array gives an empty list rather than an error; an element that
				// is not an object makes getJSONObject throw, and the whole reply takes the
				// failure path.
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject o = data.getJSONObject(i);
					ProductItem item = new ProductItem();
					item.id = o.optInt("id");
					item.name = o.optString("name");
					item.logo = o.optString("logo");
					list.add(item);
				}
				Message message = Message.obtain();
				// what holds this instance's hashCode so a handler serving several requests can
				// tell whose reply this is; arg1 10001 marks success here and 10002 marks the
				// failure message below.
				message.what = this.hashCode();
				message.arg1 = 10001;
				message.obj = list;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			LogUtil.error("Exception", e.getMessage());
			Message message = Message.obtain();
			message.what = this.hashCode();
			message.arg1 = 10002;
			message.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		String data1 = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/user/recommend_cars?");
		sb.append("data=" + data1);
		LogUtil.error("RecommendCarsRequest url", sb.toString());
		return sb.toString();
	}

}
