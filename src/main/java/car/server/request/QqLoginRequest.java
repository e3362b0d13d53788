/*
 * Turns a QQ login response into a UserInfo, including the user's cars as ShopRecord entries, and
 * posts it to the inherited handler. buildUrl packs the login parameters into one data query
 * parameter. Each Message has what set to this object's hashCode. arg1 is 10001 with the UserInfo
 * when checkResult accepts the response, and 10002 with an error text when checkResult rejects it
 * or parsing throws. An absent data, userinfo or cars entry raises an exception, so the caller
 * gets the 10002 message instead.
 */
package car.server.request;

import android.os.Message;

import com.share.core.model.UserInfo;
import car.server.model.ShopRecord;
import car.server.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QqLoginRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response){
		try {
			UserInfo info = null;
			JSONObject jsonObject = new JSONObject(new String(response));
			if (super.checkResult(jsonObject)) {
				JSONObject data = (JSONObject) jsonObject.get("data");
				if (data != null) {
					// get throws when userinfo is missing, sending control to the catch.
					JSONObject userobj = (JSONObject) data.get("userinfo");

					if(userobj != null){
						info = new UserInfo();
						info.qq = userobj.optLong("qq");
						info.bg = userobj.optString("bg");
						// Each string field maps the "null" text that optString gives for a JSON
						// null to "".
						if (info.bg.equals("null"))
							info.bg="";
						info.isAuth = userobj.optInt("isAuth");
						info.phone = userobj.optString("phone");
						if (info.phone.equals("null"))
							info.phone="";
						info.ctweet = userobj.optInt("ctweet");
						info.created = userobj.optLong("created");
						info.userId = userobj.optLong("userId");
						info.cfan = userobj.optLong("cfan");
						info.sex = userobj.optInt("sex");
						info.uname = userobj.optString("uname");
						if (info.uname.equals("null"))
							info.uname="";
						info.avatar = userobj.optString("avatar");
						if (info.avatar.equals("null"))
							info.avatar="";
						info.creply = userobj.optLong("creply");
						info.password = userobj.optString("password");
						if (info.password.equals("null"))
							info.password="";
						info.email = userobj.optString("email");
						if (info.email.equals("null"))
							info.email="";
						info.isDeleted = userobj.optInt("isDeleted");
						info.sina = userobj.optLong("sina");
						JSONArray carinfo = userobj.optJSONArray("cars");
						List<ShopRecord> cars = new ArrayList<ShopRecord>();
						// optJSONArray returns null when cars is missing, so length() throws into
						// the catch; an empty array just yields an empty list.
						for (int count = 0; count < carinfo.length(); count++)
						{
							ShopRecord record = new ShopRecord();
							// A non-object element gives null here, and the optString call below
							// then throws for the whole response.
							JSONObject carobj = carinfo.optJSONObject(count);
							record.name = carobj.optString("series");
							// Numeric ids go into the record's numeric slots: seriesId in id,
							// brandId in createdTime, yearId in modifiedTime, modelId in endTime.
							record.id = carobj.optLong("seriesId");
							record.code = carobj.optString("brand");
							record.createdTime = carobj.optLong("brandId");
							record.remark = carobj.optString("year");
							record.modifiedTime = carobj.optLong("yearId");
							record.title = carobj.optString("model");
							record.endTime = carobj.optLong("modelId");
							record.level = carobj.optInt("type");
							// A nested carinfo object, when present, overrides code and name from
							// its own keys and supplies the logo as content.
							JSONObject carinfot = carobj.optJSONObject("carinfo");
							if (null!=carinfot)
							{
								record.code = carinfot.optString("brand");
								record.content = carinfot.optString("logo");
								record.name = carinfot.optString("series");

								// If carinfo has no brand, its name and s.name keys are used
								// instead.
								if(record.code==null||record.code.equals(""))
								{
									record.code = carinfot.optString("name");
									record.name = carinfot.optString("s.name");
								}
								if(record.code!=null&&!record.code.equals("")){
									// Drops the first character and trims the rest, e.g. "xAudi "
									// becomes "Audi"; a one-character value becomes "".
									record.code=record.code.substring(1,record.code.length()).trim();
								}
								if(record.name!=null&&!record.name.equals("")){
									record.name=record.name.substring(1,record.name.length()).trim();
								}
							}
							cars.add(record);
						}
						info.cars = cars;
					}
				} 

				Message msg = Message.obtain();
				// what carries this instance's hash so the receiver can match the reply to the
				// request that issued it.
				msg.what = this.hashCode(); 
				msg.arg1 = 10001;
				msg.obj = info;
				if (handler != null) 
					handler.sendMessage(msg);
			}
			else {
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				if (handler != null) handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Only the exception message is logged; the caller receives the fixed network-error
			// text.
			LogUtil.debug("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null) handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap map) {
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		// 拼成一條URL串
		sb.append("http://203.0.113.1/api/qq/login?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
