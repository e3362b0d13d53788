/*
 * Asks the server about an app update and reports the answer through the shared handler, never
 * through the return value. buildUrl adds the app version and system to the caller's parameters.
 * parseResponse turns a non-empty data object into a NewsItem and tags each message with this
 * request's hashCode.
 */
package car.server.request;

import android.os.Message;

import car.server.CarApplication;
import car.server.model.NewsItem;

import java.util.HashMap;

import org.json.JSONObject;

public class AppUpdateTask extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] result) {
		try {
			String strResult = new String(result);
			JSONObject json = new JSONObject(strResult);
			boolean success = checkResult(json);
			if (success) {
				// A data field that is missing, not an object or empty takes the else branch,
				// which sends arg2 9012 with no payload.
				JSONObject newsJson = json.optJSONObject("data");
				if(newsJson!= null && newsJson.length()>0){
					NewsItem item = new NewsItem();
					item.parseJson(newsJson);
					Message msg = new Message();
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.arg2 = 9013;
					msg.obj  = item;
					if(handler!=null){
						handler.sendMessage(msg);
					}
				}else{
					Message msg = new Message();
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.arg2 = 9012;
					if(handler!=null){
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap hm) {
		
		// A fresh map leaves the caller's map unchanged, and a null map still gets the two added
		// keys.
		HashMap data = new HashMap();
		if(hm!=null){
			data.putAll(hm);
		}
		data.put("version", CarApplication.versionName);
		data.put("system", "android");
		String param = RequestParamBuilder.buildParams(data);
	
		
		
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/get_app_update?");
		sb.append("data=" + param);
		
		System.out.println("url="+sb);
		return sb.toString();
	}

}
