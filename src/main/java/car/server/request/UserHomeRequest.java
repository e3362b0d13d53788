/*
 * Parses the home data of a user into one OrderInfoDO. Profile fields become its own fields, the
 * user's cars become ShopRecord entries, and the user's tweets become Tweet objects, each
 * optionally carrying its author's UserInfo. The assembled object is posted to the inherited
 * handler with what set to this object's hashCode. arg1 is 10001 when checkResult accepts the
 * response, and 10002 with an error text when checkResult rejects it or any parsing step throws.
 * buildUrl packs the request parameters into one data query parameter.
 */
package car.server.request;

import android.os.Message;

import car.server.model.OrderInfoDO;
import car.server.model.ShopRecord;
import car.server.model.Tweet;
import com.share.core.model.UserInfo;
import car.server.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserHomeRequest extends BaseApiRequest
{
	@Override
	public Object parseResponse(byte[] resposne) 
	{
		try
		{
			OrderInfoDO orderInfoDO = null;
			String pareseData = new String(resposne);
			JSONObject jsonObject = new JSONObject(pareseData);			
			if (super.checkResult(jsonObject))
			{
				//服务器获取列表成功
				JSONObject objstr = (JSONObject) jsonObject.get("data");
				// get above throws for a missing data key; if this check still fails, orderInfoDO
				// stays null and is posted with arg1 10001 anyway.
				if(objstr!=null){
					orderInfoDO= new OrderInfoDO();
					// Server keys are renamed on the way in: lv to level, cfan to fansCount, sex
					// to gender, uname to nickname, avatar to avatarUrl.
					orderInfoDO.level = objstr.optInt("lv");
					orderInfoDO.qq = objstr.optLong("qq");
					orderInfoDO.bg = objstr.optString("bg");
					// optString renders a JSON null as "null"; each string field replaces that
					// text with "".
					if (orderInfoDO.bg.equals("null"))
						orderInfoDO.bg="";
					orderInfoDO.isAuth = objstr.optInt("isAuth");
					orderInfoDO.phone = objstr.optString("phone");
					if (orderInfoDO.phone.equals("null"))
						orderInfoDO.phone="";
					orderInfoDO.ctweet = objstr.optLong("ctweet");
					orderInfoDO.created = objstr.optLong("created");
					orderInfoDO.relation = objstr.optInt("relation");
					orderInfoDO.userId = objstr.optLong("userId");
					orderInfoDO.fansCount = objstr.optLong("cfan");
					orderInfoDO.gender = objstr.optInt("sex");
					orderInfoDO.nickname = objstr.optString("uname");
					if (orderInfoDO.nickname.equals("null"))
						orderInfoDO.nickname="";
					// totalcount and creply read as 0 when absent.
					orderInfoDO.totalcount = objstr.optInt("totalcount");
					orderInfoDO.avatarUrl = objstr.optString("avatar");
					if (orderInfoDO.avatarUrl.equals("null"))
						orderInfoDO.avatarUrl="";
					orderInfoDO.creply = objstr.optInt("creply");			
					JSONArray cars = objstr.optJSONArray("cars");
					List<ShopRecord> list=new ArrayList<ShopRecord>();
					// optJSONArray gives null for a missing cars key, and length() then throws,
					// turning the whole response into the 10002 message; non-object elements are
					// skipped by the null check below.
					for(int i= 0 ; i < cars.length(); i++){
						JSONObject shopobj = cars.optJSONObject(i);
						if(null!=shopobj)
						{
							ShopRecord shopRecord = new ShopRecord();							
							shopRecord.id = shopobj.optLong("seriesId");
							shopRecord.createdTime = shopobj.optLong("brandId");
							shopRecord.remark = shopobj.optString("year");
							shopRecord.modifiedTime = shopobj.optLong("yearId");
							shopRecord.title = shopobj.optString("model");
							shopRecord.endTime = shopobj.optLong("modelId");
							shopRecord.level = shopobj.optInt("type");
							// The car's userId is stored in expireTime, a slot the login parsers
							// leave unset.
							shopRecord.expireTime = shopobj.optLong("userId");
							// Here code, name and logo come only from the nested carinfo; without
							// it those three fields are not set on the record.
							JSONObject carinfot = shopobj.optJSONObject("carinfo");
							if (null!=carinfot)
							{
								shopRecord.code = carinfot.optString("brand");
								shopRecord.content = carinfot.optString("logo");
								shopRecord.name = carinfot.optString("series");

								// An empty brand switches to the name and s.name keys of carinfo.
								if(shopRecord.code==null||shopRecord.code.equals(""))
								{
									shopRecord.code = carinfot.optString("name");
									shopRecord.name = carinfot.optString("s.name");
								}
								if(shopRecord.code!=null&&!shopRecord.code.equals("")){
									// Drops the leading character and trims, e.g. "xCivic "
									// becomes "Civic"; a one-character value becomes "".
									shopRecord.code=shopRecord.code.substring(1,shopRecord.code.length()).trim();
								}
								if(shopRecord.name!=null&&!shopRecord.name.equals("")){
									shopRecord.name=shopRecord.name.substring(1,shopRecord.name.length()).trim();
								}
							}
							list.add(shopRecord);
						}

					}
					orderInfoDO.shops = list;

					// tweets is optional: when absent, the result's tweets field is left
					// unassigned; a non-array value fails the cast and is caught.
					JSONArray strings = (JSONArray) objstr.opt("tweets");
					if(strings!=null){
						List<Tweet> tweetList = new ArrayList<Tweet>();
						int	len = strings.length();
						for (int index = 0; index < len; index++) {
							Tweet order = new Tweet();
							JSONObject obj = (JSONObject) strings
									.optJSONObject(index);
							// A non-object element gives null from optJSONObject, so this call
							// throws and fails the whole response.
							order.typeId = obj.optInt("typeId");
							order.extra = obj.optString("extra");
							if (order.extra.equals("null"))
								order.extra="";
							order.userId = obj.optLong("userId");
							order.updated = obj.optLong("updated");
							order.tag = obj.optString("tag");
							if (order.tag.equals("null"))
								order.tag="";
							// Counter keys are renamed: ccomment to commentCount, clike to
							// likeCount, cimages to imageCount, audiolen to audioLength.
							order.commentCount = obj.optLong("ccomment");
							JSONArray str = obj.optJSONArray("images");
							// Only the first image is kept; a missing or empty images array leaves
							// image unset.
							if (str!= null && str.length()> 0)
								order.image = str.optString(0);
							// Location comes through as text: formatted_address, latitude and
							// longitude are strings, with "null" mapped to "".
							order.formattedAddress = obj.optString("formatted_address");
							if (order.formattedAddress.equals("null"))
								order.formattedAddress="";
							order.isDeleted = obj.optInt("isDeleted");
							order.replyCommentId = obj.optLong("replycommentId");
							order.content = obj.optString("content");
							if (order.content.equals("null"))
								order.content="";
							order.latitude = obj.optString("latitude");
							if (order.latitude.equals("null"))
								order.latitude="";
							order.areaId = obj.optInt("areaId");
							order.business = obj.optString("business");
							if (order.business.equals("null"))
								order.business="";
							order.toId = obj.optLong("toId");
							order.isRead = obj.optInt("isRead");
							order.replyId = obj.optLong("replyId");
							order.fromId = obj.optInt("fromId");
							order.created = obj.optLong("created");
							order.likeCount = obj.optLong("clike");
							order.shopId = obj.optLong("shopId");
							order.longitude = obj.optString("longitude");
							if (order.longitude.equals("null"))
								order.longitude="";
							order.tweetId = obj.optLong("tweetId");
							order.imageCount = obj.optInt("cimages");
							order.audio = obj.optString("audio");
							if (order.audio.equals("null"))
								order.audio="";
							order.audioLength = obj.optInt("audiolen");
							JSONObject userinfo = obj.optJSONObject("userinfo");
							// The embedded author is parsed with the same field rules as a login
							// user, but its car records skip the type field and the carinfo
							// handling used above.
							if(null!=userinfo)
							{
								UserInfo info = new UserInfo();
								info.qq = userinfo.optLong("qq");
								info.bg = userinfo.optString("bg");
								if (info.bg.equals("null"))
									info.bg="";
								info.isAuth = userinfo.optInt("isAuth");
								info.phone = userinfo.optString("phone");
								if (info.phone.equals("null"))
									info.phone="";
								info.ctweet = userinfo.optInt("ctweet");
								info.created = userinfo.optLong("created");
								info.userId = userinfo.optLong("userId");
								info.cfan = userinfo.optLong("cfan");
								info.sex = userinfo.optInt("sex");
								info.uname = userinfo.optString("uname");
								if (info.uname.equals("null"))
									info.uname="";
								info.avatar = userinfo.optString("avatar");
								if (info.avatar.equals("null"))
									info.avatar="";
								info.creply = userinfo.optLong("creply");
								info.password = userinfo.optString("password");
								if (info.password.equals("null"))
									info.password="";
								info.email = userinfo.optString("email");
								if (info.email.equals("null"))
									info.email="";
								info.isDeleted = userinfo.optInt("isDeleted");
								info.sina = userinfo.optLong("sina");
								JSONArray carinfo = userinfo.optJSONArray("cars");
								List<ShopRecord> records = new ArrayList<ShopRecord>();
								// An author without a cars array makes length() throw, which fails
								// the entire response rather than just this tweet.
								for (int count = 0; count < carinfo.length(); count++)
								{
									ShopRecord record = new ShopRecord();
									JSONObject carobj = carinfo.optJSONObject(count);
									record.name = carobj.optString("series");
									record.id = carobj.optLong("seriesId");
									record.code = carobj.optString("brand");
									record.createdTime = carobj.optLong("brandId");
									record.remark = carobj.optString("year");
									record.modifiedTime = carobj.optLong("yearId");
									record.title = carobj.optString("model");
									record.endTime = carobj.optLong("modelId");
									records.add(record);
								}
								info.cars = records;
								// Tweets without a userinfo object are added with no author
								// attached.
								order.userInfo= info;
							}
							tweetList.add(order);
						}
						orderInfoDO.tweets = tweetList;
					}
				}
				Message msg = Message.obtain();
				// what carries this instance's hash so the handler can match the reply to the
				// request object that issued it.
				msg.what = this.hashCode(); 
				msg.arg1 = 10001;
				msg.obj = orderInfoDO;
				if (handler != null)
					handler.sendMessage(msg);
			}
			else 
			{
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				if (handler != null) handler.sendMessage(msg);
			}
		}
		catch (Exception e) 
		{
			// Both the stack trace and the message are logged; the caller only receives the fixed
			// network-error text.
			e.printStackTrace();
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
	public String buildUrl(HashMap map) 
	{
		// The parameter map is serialised into the single data query parameter of the endpoint
		// URL.
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		// 拼成一條URL串
		sb.append("http://203.0.113.1/api/user/get_his_info?");
		sb.append("data=" + data);
		return sb.toString();
	}
}
