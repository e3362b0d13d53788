/*
 * Sends the user's own car details to the add_car endpoint and reports the outcome to a handler.
 * buildUrl folds all parameters into a single data= value. parseResponse sends arg1 10001 with
 * "成功" when checkResult accepts the reply, and 10002 with a network notice when reading or parsing
 * throws.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

/**
 * @描述 添加自己车辆信息
 */
public class AddCarBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			JSONObject jo = new JSONObject(new String(response));
			LogUtil.error("WyAddCarBuild pareseData", jo.toString());
			// If checkResult rejects the reply, no message is sent from here.
			if (super.checkResult(jo)) {
				Message message = Message.obtain();
				message.what = this.hashCode();
				message.arg1 = 10001;
				message.obj = "成功";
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
		sb.append("http://203.0.113.10/api/user/add_car?");
		sb.append("data=" + data1);
		LogUtil.error("WyAddCarBuild url", sb.toString());
		return sb.toString();
	}

}
