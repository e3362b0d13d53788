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
		String url=unescapeArrays(sb.toString()).replace("%22%5B", "%5B");
		   url=url.replace("%5D%22", "%5D");
		   return url ;
	}

	private static String unescapeArrays(String url) {
		StringBuilder out = new StringBuilder();
		int from = 0;
		int start;
		while ((start = url.indexOf("%22%5B", from)) >= 0) {
			int end = url.indexOf("%5D%22", start);
			if (end < 0) {
				break;
			}
			out.append(url, from, start);
			int i = start;
			while (i < end) {
				if (url.startsWith("%5C", i) && i + 3 < end) {
					i += 3;
				}
				int len = url.charAt(i) == '%' ? 3 : 1;
				out.append(url, i, i + len);
				i += len;
			}
			from = end;
		}
		out.append(url, from, url.length());
		return out.toString();
	}

}
