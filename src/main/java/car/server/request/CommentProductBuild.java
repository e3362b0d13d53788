/*
 * Posts a rating for an existing order's service and tells the handler the result. The parameters
 * travel as one data= value built by RequestParamBuilder. A reply accepted by checkResult yields
 * arg1 10001 with "评价成功", any exception yields 10002 with a network notice, and a rejected reply
 * sends nothing.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 为已有订单服务评价
 */
public class CommentProductBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			String str = new String(response);
			JSONObject jo = new JSONObject(str);
			if (super.checkResult(jo)) {
				Message message = Message.obtain();
				message.what = this.hashCode();
				message.arg1 = 10001;
				message.obj = "评价成功";
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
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
		sb.append("http://203.0.113.10/api/buz/comment_product?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
