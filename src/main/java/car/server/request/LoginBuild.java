/*
 * Parses a user record from the server's reply, including the user's cars, and posts the resulting
 * UserInfo to the inherited handler with arg1 10001. buildUrl supplies the endpoint, with
 * parameters encoded into one "data" query value. A rejected result posts an error text with arg1
 * 10002. Any exception, including missing keys, also posts 10002 with a network-error text. what
 * always carries this object's hashCode so replies can be matched to the request.
 */
package car.server.request;

import android.os.Message;

import com.share.core.model.UserInfo;
import car.server.model.ShopRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.util.LogUtil;

public class LoginBuild extends BaseApiRequest {
	
	/*
	 * 实现父函数parseResponse
	 * */
	@Override
	public Object parseResponse(byte[] data) {
		try {
			JSONObject JO = new JSONObject(new String(data));
			if (super.checkResult(JO)) {
				// get throws when "data" is missing, so the null check on the next line never sees
				// an absent key.
				JSONObject jData = (JSONObject) JO.get("data");
				// Stays null unless the nested user object is parsed, and null is then what the
				// handler receives.
				UserInfo user =null;
				if (jData != null) {
				// The user record sits under the "userId" key of "data"; jData is reassigned to
				// it, and a missing or non-object value throws into the catch block.
				jData = (JSONObject) jData.get("userId");
				if (jData != null) {
				
					user = new UserInfo();
					user.qq= jData.optLong("qq");
					user.bg = jData.optString("bg");
					// A JSON null comes back from optString as the text "null" and is replaced by
					// "".
					if (user.bg.equals("null"))
					{
					user.bg = "";
					}
					user.isAuth = jData.optInt("isAuth");
					user.phone = jData.optString("phone");
					if (user.phone.equals("null"))
					{
					user.phone = "";
					}
					user.ctweet = jData.optInt("ctweet");
					user.created = jData.optLong("created");
					user.userId = jData.optLong("userId");
					user.cfan = jData.optLong("cfan");
					user.sex= jData.optInt("sex");
					user.uname= jData.optString("uname");
					if (user.uname.equals("null"))
					{
					user.uname = "";
					}
					user.avatar= jData.optString("avatar");
					if (user.avatar.equals("null"))
					{
					user.avatar= "";
					}
					user.creply= jData.optLong("creply");
					user.password= jData.optString("password");
					if (user.password.equals("null"))
					{
					user.password= "";
					}
					user.email= jData.optString("email");
					if (user.email.equals("null"))
					{
					user.email= "";
					}
					user.isDeleted= jData.optInt("isDeleted");
					user.sina= jData.optLong("sina");
					
					
					// There is no null check here, so a reply without "cars" throws on length()
					// and is reported as a network error instead of a user.
					JSONArray carJArray = jData
					.optJSONArray("cars");
					List<ShopRecord> carList = new ArrayList<ShopRecord>();
					for (int k = 0; k < carJArray.length(); k++) {
						JSONObject carJObj = carJArray
						.optJSONObject(k);
						ShopRecord car = new ShopRecord();
						car.name = carJObj.optString("series");
						car.id = carJObj.optLong("seriesId");
						car.code = carJObj.optString("brand");
						car.createdTime = carJObj.optLong("brandId");
						car.remark  = carJObj.optString("year");
						car.modifiedTime = carJObj.optLong("yearId");
						car.title  = carJObj.optString("model");
						car.endTime = carJObj.optLong("modelId");
						// "type" is stored in level, as in the author car mapping used elsewhere.
						car.level = carJObj.optInt("type");
						JSONObject carInfo = carJObj.optJSONObject("carinfo");
						// When "carinfo" is present, its brand, logo and series replace the
						// top-level values; an empty brand falls back to the "name" and "s.name"
						// keys.
						if (carInfo != null) {
						car.code = carInfo.optString("brand");
						car.content = carInfo.optString("logo");
						car.name= carInfo.optString("series");
						
						if (car.code == null || car.code.equals("")) {
							car.code = carInfo.optString("name");
							car.name = carInfo.optString("s.name");	
						}
						// Drops the first character and trims the rest, so "X Foo" becomes "Foo".
						if (car.code != null && !car.code.equals("")) { 
							car.code = car.code.substring(1,car.code.length()).trim();
						}
						if (car.name != null && !car.name.equals("")) { 
							car.name = car.name.substring(1,car.name.length()).trim();
						}
						}
						carList.add(car);
					}
					user.cars = carList;
				}
				}
				// Posted with the success code even when user is still null.
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10001;
				msg.obj = user;
				if (handler != null) {
					handler.sendMessage(msg);
				}
				
			} else {
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			LogUtil.error("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
		return null;
	}
	
	/*
	 * 实现父函数buildUrl
	 * */
	@Override
	public String buildUrl(HashMap params) {
		String param = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/user/signup?");
		sb.append("data=" + param);
		LogUtil.error("WyLoginBuild url", sb.toString());
		return sb.toString();
	}
}
