/*
 * Queries parkqry for one park id and stores the second comma separated field of the plain text
 * reply in the extra field of the NearbyAddressDO given through setParkInfo. setParkInfo must run
 * before parseResponse, which writes into that object.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import car.server.model.NearbyAddressDO;

/**
 * 查询停车位专用
 */
public class ParkQueryBuild extends BaseApiRequest {
	private NearbyAddressDO parkInfo = null;

	@Override
	public Object parseResponse(byte[] response) {
		try {
			String str = new String(response);
			// the response is a comma separated line; a "-" marks a failed query
			if (!str.equals("") && str.indexOf("-") == -1) {
				String[] ss = str.split(",");
				int num = Integer.parseInt(ss[1]);
				this.parkInfo.extra = ss[1];
				// The number is capped at totalNum: for "a,12" with totalNum 10, extra becomes
				// "10"; with "a,7" it stays "7".
				if (num > this.parkInfo.totalNum) {
					this.parkInfo.extra = String.valueOf(this.parkInfo.totalNum);
				}
				Message message = Message.obtain();
				// Success uses the fixed what value 123456, while the failure message below uses
				// this.hashCode().
				message.what = 123456;
				message.arg1 = 10001;
				message.obj = this.parkInfo;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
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
		String data = dataParam.get("parkid").toString();
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.30/hzgis/mobile/parkqry?");
		sb.append("parkid=" + data);
		return sb.toString();
	}

	public void setParkInfo(NearbyAddressDO parkInfo) {
		this.parkInfo = parkInfo;
	}

}
