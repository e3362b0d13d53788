/*
 * Fetches a configuration object from the configure.do endpoint and hands it to the handler. The
 * reply's data.configure field holds JSON as a string, so it is parsed a second time. The
 * resulting JSONObject goes out with arg1 10001, and every other outcome ends in onError("").
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

public class ConfigureBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			String str = new String(response);
			LogUtil.error(this.getClass().getName(), str);
			JSONObject jo = new JSONObject(str);
			if (super.checkResult(jo)) {
				JSONObject data = jo.getJSONObject("data");
				if (data != null) {
					String str2 = data.getString("configure");
					JSONObject configure = new JSONObject(str2);
					Message msg = new Message();
					msg.what = this.hashCode();
					msg.arg1 = 10001;
					msg.obj = configure;
					if (handler != null) {
						handler.sendMessage(msg);
						// Returning here skips the onError call below, so success and error are
						// never both signalled.
						return null;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		// reached when nothing was delivered to the handler
		super.onError("");
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		String data = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.20:8080/configure.do?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
