/*
 * Requests the activity data from the helper endpoint and decodes the reply into one ActivityInfo,
 * which is posted to the handler instead of being returned.
 */
package car.server.request;

import android.os.Message;

import car.server.model.ActivityInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityRequest extends BaseApiRequest{
	@Override
	public Object parseResponse(byte[] data) {
		try{
			// Decodes the bytes with the platform's default charset.
			String str = new String(data);
			JSONObject res = new JSONObject(str);
			if (super.checkResult(res)){
				// A missing "activities" key leaves list null, so the length call throws and the
				// catch block sends the error message.
				JSONArray list = (JSONArray)res.opt("activities");
				// A reply is delivered only when the array holds exactly one entry; zero or
				// several entries send no message at all.
				if (list.length() == 1){
					JSONObject jo = list.optJSONObject(0);
					final ActivityInfo activity = ActivityInfo.fromJson(jo);
					
					Message msg = Message.obtain();
					// The request's hash code marks the message so the receiver can tell which
					// request it came from; arg1 10001 means success.
					msg.what = this.hashCode();
					msg.arg1 = 10001;
					msg.obj = activity;
					
					if (handler != null)
						handler.sendMessage(msg);
				}

			}
		}catch(Exception e){
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			// arg1 10002 marks failure, with a user-facing network error text as the payload.
			msg.arg1 = 10002;
			msg.obj = "网络异常，请检查网络";
			
			if (handler != null)
				handler.sendMessage(msg);
		}
		
		
		
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		// All parameters go into one serialized "data" query value.
		String params1 = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/helper?");
		sb.append("data=" + params1);

		return sb.toString();
	}

}
