/*
 * Turns the JSON reply of a comment-listing call into an OrderListData that holds an optional
 * detailed Tweet, a count and a list of comment Tweets. The result goes to the inherited handler
 * as a Message instead of being returned. parseResponse reads the data object only after the base
 * class's checkResult accepts the reply, building Tweet, UserInfo and ShopRecord objects field by
 * field. A rejected reply and any exception each send a message with an error string instead.
 * buildUrl is separate: it puts the built parameter string into a single data query value on a
 * fixed endpoint.
 */
package car.server.request;

import android.os.Message;

import com.share.core.model.UserInfo;
import car.server.model.OrderListData;
import car.server.model.ShopRecord;
import car.server.model.Tweet;
import car.server.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own; the handler field and checkResult used below come from
 * BaseApiRequest.
 */
public class CommentListRequest extends BaseApiRequest 
{
	public CommentListRequest()
	{
		
	}
	
	/**
	 * Always returns null, so callers must listen on the handler to get the parsed OrderListData
	 * or the error string.
	 */
	@Override
	public Object parseResponse(byte[] byteArray) 
	{ 
		try 
 		{ 
     		// Decodes the bytes with the platform default charset, because no charset is given.
     		String res = new String(byteArray); 
     		JSONObject json = new JSONObject(res);
     		
    		 
    		// When checkResult returns false, the data object is never read and only the failure
    		// message is sent.
    		if(super.checkResult(json)) 
    		{  
    			// Unlike the opt calls, get throws JSONException if data is absent, and the cast
    			// throws if data is not an object; both end in the catch block.
    			JSONObject temp1  = (JSONObject)json.get("data"); 
    			
    			// optJSONObject gives null when tweet is absent or not an object, so the detail
    			// stays null and only the count and list are filled.
    			JSONObject tweet = temp1.optJSONObject("tweet");
    			Tweet t = null;
    			if (null != tweet)
    			{
    				t = new Tweet(); 
     				t.typeId = tweet.optInt("typeId");
					t.extra = tweet.optString("extra");
					// A JSON null comes back from optString as the text "null", so each such
					// string field is mapped to an empty string; a missing key already yields an
					// empty string.
					if (t.extra.equals("null")) {t.extra = "";} 
					t.userId = tweet.optLong("userId");
					t.updated = tweet.optLong("updated");
					t.tag = tweet.optString("tag");
					if (t.tag.equals("null")) {t.tag = "";}
					t.commentCount = tweet.optLong("ccomment");

 					// Only the first image is kept in image; the total comes separately from
 					// cimages.
 					JSONArray images = tweet.optJSONArray("images");
					if (null != images && images.length() > 0)
					{
						t.image = images.optString(0); 
					} 
     				t.formattedAddress = tweet.optString("formatted_address");
					if (t.formattedAddress.equals("null")) {t.formattedAddress = "";}
					t.isDeleted = tweet.optInt("isDeleted");
					t.replyCommentId = tweet.optLong("replycommentId"); 
     				t.content = tweet.optString("content");
					if (t.content.equals("null")) {t.content = "";}
					t.latitude = tweet.optString("latitude"); 
					
					// optBoolean yields false when amilike is missing or cannot be read as a
					// boolean.
					t.amILike = tweet.optBoolean("amilike");
					
					
					if (t.latitude.equals("null")) {t.latitude = "";}
					t.areaId = tweet.optInt("areaId");
					t.business = tweet.optString("business");
					if (t.business.equals("null")) {t.business = "";}
					// userinfo
					JSONObject userinfo = tweet.optJSONObject("userinfo");
					if (null != userinfo) 
					{
						UserInfo userInfo2 = new UserInfo();
						// Only this detail-author parse reads lv; the like-list, reply and
						// comment-author parses leave lv at the UserInfo default.
						userInfo2.lv = userinfo.optInt("lv");
						userInfo2.qq = userinfo.optLong("qq");
						userInfo2.bg = userinfo.optString("bg");
						if (userInfo2.bg.equals("null")) {userInfo2.bg = "";}
						userInfo2.isAuth = userinfo.optInt("isAuth");
						userInfo2.phone = userinfo.optString("phone");
						if (userInfo2.phone.equals("null")) {userInfo2.phone = "";}
						userInfo2.ctweet = userinfo.optInt("ctweet");
						userInfo2.created = userinfo.optLong("created");
						userInfo2.userId = userinfo.optLong("userId");
						userInfo2.cfan = userinfo.optLong("cfan");
						userInfo2.sex = userinfo.optInt("sex");
						userInfo2.uname = userinfo.optString("uname");
						if (userInfo2.uname.equals("null")) {userInfo2.uname = "";}
						userInfo2.avatar = userinfo.optString("avatar");
						if (userInfo2.avatar.equals("null")) {userInfo2.avatar = "";}
						userInfo2.creply = userinfo.optLong("creply");
						userInfo2.password = userinfo.optString("password");
						if (userInfo2.password.equals("null")) {userInfo2.password = "";}
						userInfo2.email = userinfo.optString("email");
						if (userInfo2.email.equals("null")) {userInfo2.email = "";}
						userInfo2.isDeleted = userinfo.optInt("isDeleted");
						userInfo2.sina = userinfo.optLong("sina");
						JSONArray cars = userinfo.optJSONArray("cars");
						
						ArrayList<ShopRecord> list = new ArrayList<ShopRecord>();
						// The author object must carry a cars array: if it is absent, cars is
						// null, length() throws, and the catch block reports a failure for the
						// whole reply.
						for (int j = 0; j < cars.length(); j++)
						{
							JSONObject car = cars.optJSONObject(j);
							// Array entries that are not objects are skipped here, so the list can
							// be shorter than the array.
							if (null != car)
							{
								ShopRecord record = new ShopRecord();

								record.seriesId = car.optLong("seriesId");
								record.brandId = car.optLong("brandId");
								record.year = car.optString("year");
								record.yearId = car.optLong("yearId");
								record.model = car.optString("model");
								record.modelId = car.optLong("modelId");
								record.level = car.optInt("type");
								record.expireTime = car.optLong("userId");
								
								// Without carinfo, brand, logo and name keep their ShopRecord
								// defaults and none of the trimming below runs.
								JSONObject carinfo = car.optJSONObject("carinfo");
								if (null != carinfo)
								{
									record.brand = carinfo.optString("brand");
									record.logo = carinfo.optString("logo");
									
									record.name = carinfo.optString("series");

									// Fallback for a carinfo with no usable brand: brand is read
									// from name and series name from s.name, overwriting the
									// series value read just above.
									if (null == record.brand || record.brand.equals(""))
									{
										record.brand = carinfo.optString("name");
										record.name = carinfo.optString("s.name");
									}

									// drop the leading character of brand and series
									if (null != record.brand && !record.brand.equals(""))
									{
										// Drops the first character and then trims; for example
										// "XAB " becomes "AB " and then "AB", and a one-character
										// brand becomes empty. The empty check above keeps
										// substring(1) from running on an empty string.
										record.brand = record.brand.substring(1, record.brand.length()).trim();
									}
									
									if (null != record.name && !record.name.equals(""))
									{
										record.name = record.name.substring(1, record.name.length()).trim();
									}
  								}
								// Records are added even when carinfo was missing.
								list.add(record);
							}
						}
						// The list is assigned even when empty, so cars is never left null for a
						// parsed author.
						userInfo2.cars = list;
						t.userInfo = userInfo2;
					}
					// These fields are read after the author block but do not depend on it, so an
					// author without a userinfo still gets them.
					t.toId = tweet.optLong("toId");
					t.isRead = tweet.optInt("isRead");
					t.replyId = tweet.optLong("replyId");
					t.fromId = tweet.optInt("fromId");
					t.created = tweet.optLong("created");
					t.likeCount = tweet.optLong("clike");
					t.shopId = tweet.optLong("shopId");
					t.longitude = tweet.optString("longitude");
					if (t.longitude.equals("null")) {t.longitude = "";}
					t.tweetId = tweet.optLong("tweetId");
					t.imageCount = tweet.optInt("cimages");
					t.audio = tweet.optString("audio");
					if (t.audio.equals("null")) {t.audio = "";}
					t.audioLength = tweet.optInt("audiolen");
    			}
    			
    			// Built on every success path, with detail left null when no tweet object was
    			// present.
    			OrderListData data = new OrderListData();
    			data.detail = t;
    			// count is 0 when the key is missing.
    			data.count = temp1.optInt("count");  
    			
    			JSONArray array = temp1.optJSONArray("list");
    			
    			// When list is missing, orderList is not assigned and keeps the OrderListData
    			// default.
    			if (null != array)
    			{
    				List<Tweet> items = new ArrayList<Tweet>();
    				int len = array.length();
    				for(int i=0;i < len;i++)
    				{ 
    					Tweet item = new Tweet();  
    					// Entries that are not objects come back as null here; the first field
    					// read on one throws, and the catch block reports a failure.
    					JSONObject object = array.optJSONObject(i);
    					
    					item.typeId = object.optInt("typeId");
						item.extra = object.optString("extra");
						if (item.extra.equals("null")) {item.extra = "";} 
 						item.userId = object.optLong("userId");
						item.updated = object.optLong("updated");
						item.tag = object.optString("tag");
						if (item.tag.equals("null")) {item.tag = "";}
						item.commentCount = object.optLong("ccomment");

 						// Comments keep only their first image, the same way as the detail tweet.
 						JSONArray images = object.optJSONArray("images");
						if (null != images && images.length() > 0)
						{
							item.image = images.optString(0); 
						} 
      					item.formattedAddress = object.optString("formatted_address");
						if (item.formattedAddress.equals("null")) {item.formattedAddress = "";}
						item.isDeleted = object.optInt("isDeleted");
						item.replyCommentId = object.optLong("replycommentId"); 
      					item.content = object.optString("content");
						if (item.content.equals("null")) {item.content = "";}
						item.latitude = object.optString("latitude"); 
						if (item.latitude.equals("null")) {item.latitude = "";}
						item.areaId = object.optInt("areaId");
						item.business = object.optString("business");
						if (item.business.equals("null")) {item.business = "";}
						 
						// Each like_list entry becomes a UserInfo. Its cars are read flat from the
						// car object itself, without carinfo or first-character trimming.
						JSONArray like_list = object.optJSONArray("like_list");
						if (null != like_list)
						{
							List<UserInfo> like_items = new ArrayList<UserInfo>();
							int likeLen = like_list.length();
							for(int j=0;j < likeLen;j++)
							{
								// Entries are not null-checked, so a non-object entry throws
								// inside the loop and fails the whole parse.
								JSONObject userinfo = like_list.optJSONObject(j);
								UserInfo userInfo2 = new UserInfo();
								 
								userInfo2.qq = userinfo.optLong("qq");
								userInfo2.bg = userinfo.optString("bg");
								if (userInfo2.bg.equals("null")) {userInfo2.bg = "";}
								userInfo2.isAuth = userinfo.optInt("isAuth");
								userInfo2.phone = userinfo.optString("phone");
								if (userInfo2.phone.equals("null")) {userInfo2.phone = "";}
								userInfo2.ctweet = userinfo.optInt("ctweet");
								userInfo2.created = userinfo.optLong("created");
								userInfo2.userId = userinfo.optLong("userId");
								userInfo2.cfan = userinfo.optLong("cfan");
								userInfo2.sex = userinfo.optInt("sex");
								userInfo2.uname = userinfo.optString("uname");
								if (userInfo2.uname.equals("null")) {userInfo2.uname = "";}
								userInfo2.avatar = userinfo.optString("avatar");
								if (userInfo2.avatar.equals("null")) {userInfo2.avatar = "";}
								userInfo2.creply = userinfo.optLong("creply");
								userInfo2.password = userinfo.optString("password");
								if (userInfo2.password.equals("null")) {userInfo2.password = "";}
								userInfo2.email = userinfo.optString("email");
								if (userInfo2.email.equals("null")) {userInfo2.email = "";}
								userInfo2.isDeleted = userinfo.optInt("isDeleted");
								userInfo2.sina = userinfo.optLong("sina");
								JSONArray cars = userinfo.optJSONArray("cars");
								
								ArrayList<ShopRecord> list = new ArrayList<ShopRecord>();
								// Same cars precondition as the detail author; car entries are
								// also not null-checked here.
								for (int k = 0; k < cars.length(); k++)
								{
									ShopRecord record = new ShopRecord();
									JSONObject car = cars.optJSONObject(k);
									
									record.series = car.optString("series");
									record.seriesId = car.optLong("seriesId");

									record.brand = car.optString("brand");
									record.brandId = car.optLong("brandId");
									record.year = car.optString("year");
									record.yearId = car.optLong("yearId");
									record.model = car.optString("model");
									record.modelId = car.optLong("modelId");

									list.add(record);
								}
								userInfo2.cars = list;
								like_items.add(userInfo2);
									
							}
							item.likeList = like_items;
						}
						 
						
						item.toId = object.optLong("toId");
						item.isRead = object.optInt("isRead");
						item.replyId = object.optLong("replyId");
						item.fromId = object.optInt("fromId");
						item.created = object.optLong("created");
						item.likeCount = object.optLong("clike");
						item.shopId = object.optLong("shopId");
						item.longitude = object.optString("longitude");
						if (item.longitude.equals("null")) {item.longitude = "";}
						item.tweetId = object.optLong("tweetId");
						item.imageCount = object.optInt("cimages");
						item.audio = object.optString("audio");
						if (item.audio.equals("null")) {item.audio = "";}
						item.audioLength = object.optInt("audiolen");
							
						// Only the reply's userinfo is used, stored as replyUserInfo; the reply's
						// other fields are not read.
						JSONObject replyComment = object.optJSONObject("replycomment");
						if (null != replyComment)
						{
							// A reply without userinfo leaves replyUserInfo unset.
							JSONObject userinfo = replyComment.optJSONObject("userinfo");
							if (null != userinfo) 
							{
								UserInfo userInfo2 = new UserInfo();
								 
								userInfo2.qq = userinfo.optLong("qq");
								userInfo2.bg = userinfo.optString("bg");
								if (userInfo2.bg.equals("null")) {userInfo2.bg = "";}
								userInfo2.isAuth = userinfo.optInt("isAuth");
								userInfo2.phone = userinfo.optString("phone");
								if (userInfo2.phone.equals("null")) {userInfo2.phone = "";}
								userInfo2.ctweet = userinfo.optInt("ctweet");
								userInfo2.created = userinfo.optLong("created");
								userInfo2.userId = userinfo.optLong("userId");
								userInfo2.cfan = userinfo.optLong("cfan");
								userInfo2.sex = userinfo.optInt("sex");
								userInfo2.uname = userinfo.optString("uname");
								if (userInfo2.uname.equals("null")) {userInfo2.uname = "";}
								userInfo2.avatar = userinfo.optString("avatar");
								if (userInfo2.avatar.equals("null")) {userInfo2.avatar = "";}
								userInfo2.creply = userinfo.optLong("creply");
								userInfo2.password = userinfo.optString("password");
								if (userInfo2.password.equals("null")) {userInfo2.password = "";}
								userInfo2.email = userinfo.optString("email");
								if (userInfo2.email.equals("null")) {userInfo2.email = "";}
								userInfo2.isDeleted = userinfo.optInt("isDeleted");
								userInfo2.sina = userinfo.optLong("sina");
								JSONArray cars = userinfo.optJSONArray("cars");
								
								ArrayList<ShopRecord> list = new ArrayList<ShopRecord>();
								for (int j = 0; j < cars.length(); j++)
								{
									ShopRecord record = new ShopRecord();
									JSONObject car = cars.optJSONObject(j);
									
									record.series = car.optString("series");
									record.seriesId = car.optLong("seriesId");

									record.brand = car.optString("brand");
									record.brandId = car.optLong("brandId");
									record.year = car.optString("year");
									record.yearId = car.optLong("yearId");
									record.model = car.optString("model");
									record.modelId = car.optLong("modelId");

									list.add(record);
								}
								userInfo2.cars = list;
								item.replyUserInfo = userInfo2;
							}
						}
								 
						// The comment's own author, parsed the same way as the reply author, goes
						// to userInfo.
						JSONObject userinfo = object.optJSONObject("userinfo");
						if (null != userinfo) 
						{
							UserInfo userInfo2 = new UserInfo();
							 
							userInfo2.qq = userinfo.optLong("qq");
							userInfo2.bg = userinfo.optString("bg");
							if (userInfo2.bg.equals("null")) {userInfo2.bg = "";}
							userInfo2.isAuth = userinfo.optInt("isAuth");
							userInfo2.phone = userinfo.optString("phone");
							if (userInfo2.phone.equals("null")) {userInfo2.phone = "";}
							userInfo2.ctweet = userinfo.optInt("ctweet");
							userInfo2.created = userinfo.optLong("created");
							userInfo2.userId = userinfo.optLong("userId");
							userInfo2.cfan = userinfo.optLong("cfan");
							userInfo2.sex = userinfo.optInt("sex");
							userInfo2.uname = userinfo.optString("uname");
							if (userInfo2.uname.equals("null")) {userInfo2.uname = "";}
							userInfo2.avatar = userinfo.optString("avatar");
							if (userInfo2.avatar.equals("null")) {userInfo2.avatar = "";}
							userInfo2.creply = userinfo.optLong("creply");
							userInfo2.password = userinfo.optString("password");
							if (userInfo2.password.equals("null")) {userInfo2.password = "";}
							userInfo2.email = userinfo.optString("email");
							if (userInfo2.email.equals("null")) {userInfo2.email = "";}
							userInfo2.isDeleted = userinfo.optInt("isDeleted");
							userInfo2.sina = userinfo.optLong("sina");
							JSONArray cars = userinfo.optJSONArray("cars");
							
							ArrayList<ShopRecord> list = new ArrayList<ShopRecord>();
							for (int j = 0; j < cars.length(); j++)
							{
								ShopRecord record = new ShopRecord();
								JSONObject car = cars.optJSONObject(j);
								
								record.series = car.optString("series");
								record.seriesId = car.optLong("seriesId");

								record.brand = car.optString("brand");
								record.brandId = car.optLong("brandId");
								
								record.year = car.optString("year"); 
								record.yearId = car.optLong("yearId");
								
								record.model = car.optString("model");
								record.modelId = car.optLong("modelId");

								list.add(record);
							}
							userInfo2.cars = list;
							item.userInfo = userInfo2;
						}
    				 
      					// Comments keep the order of the JSON array.
      					items.add(item);
    				}
    				// Set only after every entry parsed; an exception midway leaves no partial
    				// list on data.
    				data.orderList = items;
				}

    	       	 
    			// Message.obtain takes a pooled message instead of allocating a new one.
    			Message msg = Message.obtain();  
    			// Every message from this instance, whether success or failure, carries its hash
    			// code in what.
    			msg.what = this.hashCode();
    			// 10001 is set only on this success path; both failure paths use 10002.
    			msg.arg1 = 10001;  
    			msg.obj = data;
    			// With no handler the parsed data is discarded, but the parsing work has already
    			// been done.
    			if(handler != null){
    				handler.sendMessage(msg);
    			} 
    			
    		} 
    		else 
    		{
     			// A rejected reply still sends a message, with a fixed string in obj instead of
     			// data.
     			Message msg = Message.obtain(); 
    			msg.what = this.hashCode();
    			msg.arg1 = 10002;  
    			msg.obj = "请求出错";
    			if(handler != null){
    				handler.sendMessage(msg);
    			}
    			
    		} 
    		
		}catch(Exception e) {
    		// Reached for malformed JSON, a missing data object, a missing cars array or a
    		// non-object list entry; in every case no data is delivered.
    		e.printStackTrace();
    		LogUtil.error("Exception", e.getMessage());

			// Uses the same arg1 as a rejected reply, so only the string in obj tells the two
			// failure kinds apart.
			Message msg = Message.obtain(); 
			msg.what = this.hashCode();
			msg.arg1 = 10002;  
			msg.obj = "网络异常，情检查网络";
			if(handler != null){
				handler.sendMessage(msg);
			}
    	}
    	
		return null;
	}

	/**
	 * Takes a raw HashMap that is passed straight to RequestParamBuilder.
	 */
	@Override
	public String buildUrl(HashMap params)
	{
		// Whatever buildParams returns is inserted as is; no further escaping is done here.
		String url = RequestParamBuilder.buildParams(params);
		
		StringBuffer buffer = new StringBuffer();
		// The path ends in "?", so data becomes the first and only query parameter.
		buffer.append("http://203.0.113.1/api/").append("get_comments?");
		// The whole parameter set travels in this one value, for example "data=" followed by the
		// built string.
		buffer.append("data=" + url);

		return buffer.toString();
	}

}
