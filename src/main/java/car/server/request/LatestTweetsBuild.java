/*
 * Builds the latest-tweets URL and turns the reply into a list of Tweet objects, each with its
 * author and the users who liked it. parseResponse posts its outcome to handler itself and always
 * returns null. The outcome is a 10001 message with the list (possibly null), or a 10002 message
 * with a fixed text after a non-zero code or any exception. String fields that the JSON sends as
 * null are turned into empty strings.
 */
package car.server.request;

import android.os.Message;

import car.server.model.Tweet;
import car.server.model.ShopRecord;
import car.server.util.LogUtil;

import com.share.core.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述 获取动态列表
 */
public class LatestTweetsBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			// Decoded with the platform's default charset. A null response, which ApiRequest uses
			// for a network failure, makes this line throw, and the catch below reports it.
			JSONObject jo = new JSONObject(new String(response));
			List<Tweet> list = null;
			// On a non-zero code, checkResult has already posted its own 10002 with a ResultError
			// before the else branch runs.
			if (super.checkResult(jo)) {
				// A missing "data" makes get throw, and a non-object value fails the cast; both
				// end in the catch.
				JSONObject object = (JSONObject) jo.get("data");
				if (object != null) {
					// The page's total count, or 0 if missing, is copied onto every Tweet of the
					// page.
					int count = object.optInt("count");
					JSONArray ja = (JSONArray) object.opt("list");
					// Without a list array, list stays null and the 10001 message below carries
					// null, which LatestTweetsHandler ignores.
					if (ja != null) {
						list = new ArrayList<Tweet>();
						int leng = ja.length();
						for (int i = 0; i < leng; i++) {
							Tweet dd = new Tweet();
							// A non-object element makes temp null, so the next access throws and
							// the catch reports the whole page as failed.
							JSONObject temp = ja.optJSONObject(i);
							dd.count = count;
							dd.typeId = temp.optInt("typeId");
							dd.extra = temp.optString("extra");
							// optString returns the text "null" for a JSON null; this check and
							// the ones like it turn that into an empty string.
							if (dd.extra.equals("null")) {
								dd.extra = "";
							}
							dd.userId = temp.optLong("userId");
							dd.updated = temp.optInt("updated");
							dd.tag = temp.optString("tag");
							if (dd.tag.equals("null")) {
								dd.tag = "";
							}
							dd.commentCount = temp.optLong("ccomment");
							JSONArray tempImages = temp.optJSONArray("images");
							// Only the first image URL is kept; cimages gives the count.
							if (tempImages != null && tempImages.length() > 0) {
								dd.image = tempImages.optString(0);
							}
							dd.formattedAddress = temp.optString("formatted_address");
							if (dd.formattedAddress.equals("null")) {
								dd.formattedAddress = "";
							}
							dd.isDeleted = temp.optInt("isDeleted");
							dd.replyCommentId = temp.optLong("replycommentId");
							dd.content = temp.optString("content");
							if (dd.content.equals("null")) {
								dd.content = "";
							}
							dd.latitude = temp.optString("latitude");
							if (dd.latitude.equals("null")) {
								dd.latitude = "";
							}
							dd.areaId = temp.optInt("areaId");
							dd.business = temp.optString("business");
							dd.amILike = temp.optBoolean("amilike");
							if (dd.business.equals("null")) {
								dd.business = "";
							}
							dd.toId = temp.optLong("toId");
							dd.isRead = temp.optInt("isRead");
							dd.replyId = temp.optLong("replyId");
							dd.fromId = temp.optLong("fromId");
							dd.created = temp.optLong("created");
							dd.likeCount = temp.optInt("clike");
							dd.shopId = temp.optLong("shopId");
							dd.longitude = temp.optString("longitude");
							if (dd.longitude.equals("null")) {
								dd.longitude = "";
							}
							dd.tweetId = temp.optLong("tweetId");
							dd.imageCount = temp.optInt("cimages");
							dd.audio = temp.optString("audio");
							if (dd.audio.equals("null")) {
								dd.audio = "";
							}

							// Without like_list, likeList stays null; with an empty array it
							// becomes an empty list.
							JSONArray like_list = temp.optJSONArray("like_list");
							if (null != like_list) {
								List<UserInfo> user_list = new ArrayList<UserInfo>();
								int leng3 = like_list.length();
								for (int j = 0; j < leng3; j++) {
									JSONObject jsonObject = like_list.optJSONObject(j);
									UserInfo ui = new UserInfo();
									ui.qq = jsonObject.optLong("qq");
									ui.bg = jsonObject.optString("bg");
									if (ui.bg.equals("null")) {
										ui.bg = "";
									}
									ui.isAuth = jsonObject.optInt("isAuth");
									ui.phone = jsonObject.optString("phone");
									if (ui.phone.equals("null")) {
										ui.phone = "";
									}
									ui.ctweet = jsonObject.optInt("ctweet");
									ui.created = jsonObject.optLong("created");
									ui.userId = jsonObject.optLong("userId");
									ui.cfan = jsonObject.optLong("cfan");
									ui.sex = jsonObject.optInt("sex");
									ui.uname = jsonObject.optString("uname");
									if (ui.uname.equals("null")) {
										ui.uname = "";
									}
									ui.avatar = jsonObject.optString("avatar");
									if (ui.avatar.equals("null")) {
										ui.avatar = "";
									}
									ui.creply = jsonObject.optLong("creply");
									ui.password = jsonObject.optString("password");
									if (ui.password.equals("null")) {
										ui.password = "";
									}
									ui.email = jsonObject.optString("email");
									if (ui.email.equals("null")) {
										ui.email = "";
									}
									ui.isDeleted = jsonObject.optInt("isDeleted");
									ui.sina = jsonObject.optLong("sina");
									// For a liker's cars, ShopRecord holds the series name and id
									// in name and id, brand and brandId in code and createdTime,
									// year and yearId in remark and modifiedTime, and model and
									// modelId in title and endTime. cars is always set, even when
									// it is empty.
									JSONArray cars = jsonObject.optJSONArray("cars");
									List<ShopRecord> srlist = new ArrayList<ShopRecord>();
									if (null != cars) {
										int leng2 = cars.length();
										for (int k = 0; k < leng2; k++) {
											ShopRecord sr2 = new ShopRecord();
											JSONObject jo2 = cars.optJSONObject(k);
											sr2.name = jo2.optString("series");
											sr2.id = jo2.optLong("seriesId");
											sr2.code = jo2.optString("brand");
											sr2.createdTime = jo2.optLong("brandId");
											sr2.remark = jo2.optString("year");
											sr2.modifiedTime = jo2.optLong("yearId");

											sr2.title = jo2.optString("model");
											sr2.endTime = jo2.optLong("modelId");
											srlist.add(sr2);
										}
									}
									ui.cars = srlist;
									user_list.add(ui);
								}
								dd.likeList = user_list;
							}

							// A missing userinfo object leaves the tweet's userInfo null.
							JSONObject userinfo = temp.optJSONObject("userinfo");

							UserInfo ui2 = null;
							if (null != userinfo) {
								ui2 = new UserInfo();
								ui2.lv = userinfo.optInt("lv");
								ui2.qq = userinfo.optLong("qq");
								ui2.bg = userinfo.optString("bg");
								if (ui2.bg.equals("null")) {
									ui2.bg = "";
								}
								ui2.isAuth = userinfo.optInt("isAuth");
								ui2.phone = userinfo.optString("phone");
								if (ui2.phone.equals("null")) {
									ui2.phone = "";
								}
								ui2.ctweet = userinfo.optInt("ctweet");
								ui2.created = userinfo.optLong("created");
								ui2.userId = userinfo.optLong("userId");
								ui2.cfan = userinfo.optLong("cfan");
								ui2.sex = userinfo.optInt("sex");
								ui2.uname = userinfo.optString("uname");
								if (ui2.uname.equals("null")) {
									ui2.uname = "";
								}
								ui2.avatar = userinfo.optString("avatar");
								if (ui2.avatar.equals("null")) {
									ui2.avatar = "";
								}
								ui2.creply = userinfo.optLong("creply");
								ui2.password = userinfo.optString("password");
								if (ui2.password.equals("null")) {
									ui2.password = "";
								}
								ui2.email = userinfo.optString("email");
								if (ui2.email.equals("null")) {
									ui2.email = "";
								}
								ui2.isDeleted = userinfo.optInt("isDeleted");
								ui2.sina = userinfo.optLong("sina");
								JSONArray cars = userinfo.optJSONArray("cars");
								// The author's cars are set only when the array is present.
								if (null != cars) {
									List<ShopRecord> listr = new ArrayList<ShopRecord>();
									int leng2 = cars.length();
									for (int k = 0; k < leng2; k++) {
										ShopRecord sr2 = new ShopRecord();
										JSONObject jo2 = cars.optJSONObject(k);
										sr2.id = jo2.optLong("seriesId");
										sr2.createdTime = jo2.optLong("brandId");
										sr2.remark = jo2.optString("year");
										sr2.modifiedTime = jo2.optLong("yearId");
										sr2.title = jo2.optString("model");
										sr2.endTime = jo2.optLong("modelId");
										// type goes to level and userId to expireTime.
										sr2.level = jo2.optInt("type");
										sr2.expireTime = jo2.optLong("userId");
										JSONObject carinfo = jo2.optJSONObject("carinfo");
										if (null != carinfo) {
											sr2.code = carinfo.optString("brand");
											sr2.content = carinfo.optString("logo");
											sr2.name = carinfo.optString("series");
											// When brand is missing or empty, name and "s.name"
											// are used for the brand and series instead.
											if (null == sr2.code || sr2.code.equals("")) {
												sr2.code = carinfo.optString("name");
												sr2.name = carinfo.optString("s.name");
											}
											if (null != sr2.code && !sr2.code.equals("")) {
												// Drops the first character and then trims, so "x
												// Foo " becomes "Foo"; the series name is handled
												// the same way.
												sr2.code = sr2.code.substring(1, sr2.code.length()).trim();
											}
											if (null != sr2.name && !sr2.name.equals("")) {
												sr2.name = sr2.name.substring(1, sr2.name.length()).trim();
											}
										}
										listr.add(sr2);
									}
									ui2.cars = listr;
								}
							}
							dd.userInfo = ui2;
							list.add(dd);
						}
					}
					// Sent even when list is null.
					Message message = Message.obtain();
					message.what = this.hashCode();
					message.arg1 = 10001;
					message.obj = list;
					if (handler != null) {
						handler.sendMessage(message);
					}

				}
			} else {
				Message message = Message.obtain();
				message.what = this.hashCode();
				message.arg1 = 10002;
				message.obj = "请求出错";
				if (handler != null) {
					handler.sendMessage(message);
				}

			}
		} catch (Exception e) {
			LogUtil.error("Exception", e.getMessage());
			// Any exception, from JSON access or a null element, is logged and posted as a 10002
			// with a fixed text.
			Message message = Message.obtain();
			message.what = this.hashCode();
			message.arg1 = 10002;
			message.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
		// The caller never gets data from the return value; results arrive only through handler.
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		// All parameters go into the single data query parameter, as the string
		// RequestParamBuilder builds from them.
		String data1 = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/fashiontweets?");
		sb.append("data=" + data1);
		// The full URL is logged at error level on every call.
		LogUtil.error("WyNewUploadBuild url", sb.toString());
		return sb.toString();
	}

}
