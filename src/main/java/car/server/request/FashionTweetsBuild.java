/*
 * Fetches a page of tweet-like posts and converts each JSON item into a VehicleQuery, together
 * with the users who liked it, the posting user and those users' car lists. buildUrl produces the
 * request address from the caller's parameters. parseResponse turns the returned bytes into an
 * ArrayList<VehicleQuery> and delivers it to the inherited handler as a Message rather than as a
 * return value. Each outcome (success, server-reported failure, parse exception) is posted with
 * what set to this object's hashCode, so a receiver can tell which request instance answered.
 */
package car.server.request;

import android.os.Message;

import car.server.model.ShopRecord;
import car.server.model.VehicleQuery;
import com.share.core.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.util.LogUtil;

/**
 * Request type whose two overrides are driven by HttpRequest: buildUrl before the connection is
 * opened, parseResponse with the downloaded body.
 */
public class FashionTweetsBuild extends BaseApiRequest {
	
	/*
	 * 实现父函数parseResponse
	 * */
	@Override
	public Object parseResponse(byte[] data) {
		// Any exception thrown below, including a missing key or a failed cast, ends in the catch
		// block and is reported as a network-error message.
		try {
			JSONObject JO = new JSONObject(new String(data));
			if (super.checkResult(JO)) {
				// get throws when "data" is absent, and the cast throws when it is not an object;
				// both lead to the catch block.
				JSONObject jData = (JSONObject) JO.get("data");
				if (jData != null) {
					// The page-level count is copied into every item, so a receiver can read the
					// total from any element.
					int count =  jData.optInt("count");
					JSONArray array = (JSONArray) jData.opt("list");
					// Stays null when "list" is missing, and the handler then receives a null obj
					// with the success code.
					ArrayList<VehicleQuery> tList = null;
					if (array != null) {
						tList = new ArrayList<VehicleQuery>();
						for (int i = 0, size = array.length(); i < size; i++) {
							VehicleQuery twitter = new VehicleQuery();
							// A non-object element yields null here, and the following field reads
							// then throw into the catch block, discarding the whole page.
							JSONObject tObject = array.optJSONObject(i);
							
							twitter.count = count;
							twitter.typeId = tObject.optInt("typeId");
							twitter.extra = tObject.optString("extra");
							// optString renders a JSON null as the text "null", so each string
							// field is checked and replaced with "" to keep placeholder text out
							// of the model.
							if (twitter.extra.equals("null"))
							{
								twitter.extra = "";
							}
							twitter.userId = tObject.optLong("userId");
							twitter.updated = tObject.optInt("updated");
							twitter.tag = tObject.optString("tag");
							if (twitter.tag.equals("null"))
							{
								twitter.tag= "";
							}
							twitter.commentCount = tObject.optLong("ccomment");
							
							// Only the first image path is kept; the image total comes separately
							// from "cimages" below.
							JSONArray imges = tObject.optJSONArray("images");
							if (imges != null && imges.length()> 0) {
								String path = imges.optString(0);
								twitter.image = path;
							}
							
							twitter.formattedAddress = tObject.optString("formatted_address");
							if (twitter.formattedAddress.equals("null"))
							{
								twitter.formattedAddress = "";
							}
							twitter.isDeleted = tObject.optInt("isDeleted");
							twitter.replyCommentId = tObject.optLong("replycommentId");	
							twitter.content = tObject.optString("content");
							if (twitter.content.equals("null"))
							{
								twitter.content = "";
							}
							twitter.latitude = tObject.optString("latitude");
							if (twitter.latitude.equals("null"))
							{
								twitter.latitude = "";
							}
							twitter.areaId = tObject.optInt("areaId");
							twitter.business = tObject.optString("business");
							twitter.amILike = tObject.optBoolean("amilike");
							if (twitter.business.equals("null"))
							{
								twitter.business = "";
							}
							twitter.toId = tObject.optLong("toId");
							twitter.isRead = tObject.optInt("isRead");
							twitter.replyId = tObject.optLong("replyId");
							twitter.fromId = tObject.optLong("fromId");
							twitter.created = tObject.optLong("created");
							twitter.likeCount = tObject.optInt("clike");
							twitter.shopId = tObject.optLong("shopId");
							twitter.longitude = tObject.optString("longitude");
							if (twitter.longitude.equals("null"))
							{
								twitter.longitude = "";
							}
							twitter.tweetId = tObject.optLong("tweetId");
							twitter.imageCount = tObject.optInt("cimages");
							twitter.audio = tObject.optString("audio");
							if (twitter.audio.equals("null"))
							{
								twitter.audio = "";
							}
							
							
							// When "like_list" is absent, likeList is not assigned and keeps
							// whatever default VehicleQuery gives it.
							JSONArray like_list = tObject.optJSONArray("like_list");
							if (like_list != null) {
								List<UserInfo> likeList = new ArrayList<UserInfo>();
								int len = like_list.length();
								for (int j = 0; j < len; j++) {
									JSONObject jObj = like_list.optJSONObject(j);
									UserInfo user = new UserInfo();
									user.qq = jObj.optLong("qq");
									user.bg = jObj.optString("bg");
									if (user.bg.equals("null"))
									{
										user.bg = "";
									}
									user.isAuth = jObj.optInt("isAuth");
									user.phone = jObj.optString("phone");
									if (user.phone.equals("null"))
									{
										user.phone = "";
									}
									user.ctweet = jObj.optInt("ctweet");
									user.created = jObj.optLong("created");
									user.userId = jObj.optLong("userId");
									user.cfan = jObj.optLong("cfan");
									user.sex = jObj.optInt("sex");
									user.uname = jObj.optString("uname");
									if (user.uname.equals("null"))
									{
										user.uname = "";
									}
									user.avatar = jObj.optString("avatar");
									if (user.avatar.equals("null"))
									{
										user.avatar= "";
									}
									user.creply = jObj.optLong("creply");
									user.password = jObj.optString("password");
									if (user.password.equals("null"))
									{
										user.password= "";
									}
									user.email = jObj.optString("email");
									if (user.email.equals("null"))
									{
										user.email= "";
									}
									user.isDeleted = jObj.optInt("isDeleted");
									user.sina = jObj.optLong("sina");
									// Unlike the author block further down, "cars" is read without
									// a null check here, so a liker lacking that array throws and
									// the catch block reports the whole response as failed.
									JSONArray carJArray = jObj
										.optJSONArray("cars");
									List<ShopRecord> carList = new ArrayList<ShopRecord>();
									for (int k = 0; k < carJArray.length(); k++) {
										JSONObject carJObj = carJArray
											.optJSONObject(k);
										ShopRecord car = new ShopRecord();
										// Car fields are stored in reused ShopRecord slots: series
										// in name, seriesId in id, brand in code, and brandId,
										// yearId and modelId in createdTime, modifiedTime and
										// endTime.
										car.name = carJObj.optString("series");
										car.id = carJObj.optLong("seriesId");
										car.code = carJObj.optString("brand");
										car.createdTime = carJObj.optLong("brandId");
										car.remark = carJObj.optString("year");
										car.modifiedTime = carJObj.optLong("yearId");
										car.title = carJObj.optString("model");
										car.endTime = carJObj.optLong("modelId");
										carList.add(car);
									
									}
									user.cars = carList;
									likeList.add(user);
								}
								twitter.likeList = likeList;
							}
													
							
							// Author details; when "userinfo" is absent, userInfo is set to null
							// instead of an empty UserInfo.
							JSONObject uObj = tObject.optJSONObject("userinfo");
							UserInfo user = null;
							if (uObj != null) {
								user = new UserInfo();
								user.lv = uObj .optInt("lv");
								user.qq = uObj.optLong("qq");
								user.bg = uObj.optString("bg");
								if (user.bg.equals("null"))
								{
									user.bg = "";
								}
								user.isAuth = uObj.optInt("isAuth");
								user.phone = uObj.optString("phone");
								if (user.phone.equals("null"))
								{
									user.phone = "";
								}
								user.ctweet = uObj.optInt("ctweet");
								user.created = uObj.optLong("created");
								user.userId = uObj.optLong("userId");
								user.cfan = uObj.optLong("cfan");
								user.sex = uObj.optInt("sex");
								user.uname = uObj.optString("uname");
								if (user.uname.equals("null"))
								{
									user.uname = "";
								}
								user.avatar = uObj.optString("avatar");
								if (user.avatar.equals("null"))
								{
									user.avatar= "";
								}
								user.creply = uObj.optLong("creply");
								user.password = uObj.optString("password");
								if (user.password.equals("null"))
								{
									user.password= "";
								}
								user.email = uObj.optString("email");
								if (user.email.equals("null"))
								{
									user.email= "";
								}
								user.isDeleted = uObj.optInt("isDeleted");
								user.sina = uObj.optLong("sina");
								JSONArray carJArray = uObj
										.optJSONArray("cars");
								if (carJArray != null) {
									List<ShopRecord> carList = new ArrayList<ShopRecord>();
									for (int k = 0; k < carJArray.length(); k++) {
										JSONObject carJObj = carJArray
												.optJSONObject(k);
										ShopRecord car = new ShopRecord();
										car.id = carJObj.optLong("seriesId");
										car.createdTime = carJObj.optLong("brandId");
										car.remark = carJObj.optString("year");
										car.modifiedTime = carJObj.optLong("yearId");
										car.title = carJObj.optString("model");
										car.endTime = carJObj.optLong("modelId");
										// The author's cars also carry "type" in level and the
										// owning "userId" in expireTime.
										car.level = carJObj.optInt("type");	
										car.expireTime = carJObj.optLong("userId");	
										// When "carinfo" is present, its brand, logo and series
										// override the values read directly from the car entry.
										JSONObject carInfo = carJObj.optJSONObject("carinfo");
										if (carInfo != null) {
										car.code = carInfo.optString("brand");
										car.content = carInfo.optString("logo");
										car.name = carInfo.optString("series");
										// Falls back to the "name" and "s.name" keys when "brand"
										// is empty; optString returns "" for a missing key, which
										// also triggers this branch.
										if (car.code == null || car.code.equals("")) {
											car.code = carInfo.optString("name");
											car.name = carInfo.optString("s.name");	
										}
										// The first character is dropped and the remainder
										// trimmed, so "X Foo" becomes "Foo"; a one-character value
										// becomes "".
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
							twitter.userInfo = user;
							tList.add(twitter);
						}
					}
					// Success message: arg1 10001 and obj is the parsed list, which may be null or
					// empty.
					Message msg = Message.obtain();
					msg.what = hashCode();
					msg.arg1 = 10001;
					msg.obj = tList;
					if (handler != null) {
						handler.sendMessage(msg);
					}
				}
			} else {
				// checkResult rejected the response, so an error text is sent with arg1 10002
				// instead of data.
				Message msg = Message.obtain();
				msg.what = hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// Parse failures and runtime errors are reported with the same 10002 code as a
			// rejected response but with a different message text.
			LogUtil.error("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
		// Always returns null; callers get the parsed result only through the handler.
		return null;
	}

	/*
	 * 实现父函数buildUrl
	 * */
	@Override
	public String buildUrl(HashMap params) {
		// All parameters are encoded by RequestParamBuilder into a single "data" query value
		// appended to the fixed endpoint.
		String param = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/fashiontweets?");
		sb.append("data=" + param);
		return sb.toString();
	}
}
