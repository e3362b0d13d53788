/*
 * Retrieves the comments for a product and sends them to the handler as a list of
 * ProductCommentDO. Each entry's fields are read with opt getters, so absent keys become 0 or an
 * empty string rather than failing. An exception from the reply as a whole sends 10002 with a
 * network notice.
 */
package car.server.request;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.ProductCommentDO;

/**
 * 查询商品评价列表
 */
public class ProductCommentsBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {

		try {
			String str = new String(response);
			JSONObject jo = new JSONObject(str);
			if (super.checkResult(jo)) {
				JSONArray operator = (JSONArray) jo.opt("data");
				// The list stays null when data is missing, and the null is still sent with arg1
				// 10001. Handlers must therefore accept a null obj, while an empty array gives an
				// empty list.
				List<ProductCommentDO> list = null;
				if (operator != null) {
					list = new ArrayList<ProductCommentDO>();
					int leng = operator.length();
					for (int i = 0; i < leng; i++) {
						ProductCommentDO pc = new ProductCommentDO();
						JSONObject temp = operator.optJSONObject(i);
						pc.service = temp.optInt("service");
						pc.created = temp.optLong("created");
						pc.userId = temp.optInt("userId");
						pc.content = temp.optString("content");
						pc.attitude = temp.optInt("attitude");
						pc.total = temp.optInt("total");
						pc.id = temp.optInt("id");
						pc.productId = temp.optInt("productId");
						list.add(pc);
					}
				}
				// A reply rejected by checkResult sends no message.
				Message message = Message.obtain();
				message.what = this.hashCode();
				message.arg1 = 10001;
				message.obj = list;
				if (handler != null) {
					handler.sendMessage(message);
				}

			}
		} catch (Exception ex) {
			Message message = Message.obtain();
			message.what = this.hashCode();
			message.arg1 = 10002;
			message.obj = "网络异常，请检查网络";
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		String data = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/buz/get_productcomments?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
