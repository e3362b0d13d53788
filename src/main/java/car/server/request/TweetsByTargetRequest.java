/*
 * Parses a tweet-list reply into Tweet objects, each with an optional UserInfo and its ShopRecord
 * cars, then sends the list and the server's totalcount to the handler. A reply that checkResult
 * rejects sends a request-error text with arg1 10002. Any exception during parsing sends the
 * network-error text with the same code. The message goes out only after every element is built,
 * so a single bad element discards the whole list. TweetListByIdsRequest inherits this parsing.
 */
package car.server.request;

import android.os.Message;

import com.share.core.model.UserInfo;
import car.server.model.ShopRecord;
import car.server.model.Tweet;
import car.server.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TweetsByTargetRequest extends BaseApiRequest 
{
	public TweetsByTargetRequest()
	{
		
	} 
	
	@Override
	public Object parseResponse(byte[] byteArray) 
	{ 
		try 
 		{ 
     		String res = new String(byteArray); 
     		JSONObject json = new JSONObject(res);
    		 
    		if(super.checkResult(json)) 
    		{  
    			// get throws when data is absent, and the cast throws when it is not an object;
    			// both cases end in the catch path.
    			JSONObject temp1  = (JSONObject)json.get("data"); 
    			int count  = 0;
    		
    			List<Tweet> list = null;
    			if (null != temp1)
    			{
      				// totalcount comes from the server and is sent as arg2; it need not equal the
      				// number of tweets in this reply.
      				count = temp1.optInt("totalcount");
      				
    				// Without a tweets array, list stays null, so the handler receives obj null
    				// while arg2 is still set.
    				JSONArray array = (JSONArray)temp1.opt("tweets");
    				 
    				if (null != array)
    				{
 						list = new ArrayList<Tweet>();
      					int len = array.length();
        				for(int i=0;i < len;i++)
        				{ 
        					Tweet item = new Tweet();  
        					// A non-object element yields null here, and the next line then
        					// throws, failing the whole reply.
        					JSONObject object = array.optJSONObject(i);
        					
        					item.typeId = object.optInt("typeId");
    							item.extra = object.optString("extra");
								// optString turns a JSON null into the text null, so each string
								// field here is compared with that text and blanked; a missing key
								// already gives an empty string.
								if (item.extra.equals("null")) {item.extra = "";} 
         						item.userId = object.optLong("userId");
    							item.updated = object.optLong("updated");
    							item.tag = object.optString("tag");
								if (item.tag.equals("null")) {item.tag = "";}
    							// ccomment, clike, cimages and audiolen are the server's key names
    							// for commentCount, likeCount, imageCount and audioLength.
    							item.commentCount = object.optLong("ccomment");

     		    				JSONArray images = object.optJSONArray("images");
    							// Only the first image address is kept; imageCount carries the
    							// server's total.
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
    								 
    							 
       							// userinfo is optional; without it item.userInfo is left unset.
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
      								
      								ArrayList<ShopRecord> list2 = new ArrayList<ShopRecord>();
      								// When userinfo is present it must include a cars array, which
      								// may be empty; without one, cars.length() throws and the
      								// whole reply goes down the catch path.
      								for (int j = 0; j < cars.length(); j++)
      								{
    									ShopRecord record = new ShopRecord();
      									// Car fields are copied as given, without the blanking of
      									// null text used above.
      									JSONObject car = cars.optJSONObject(j);
      									
      									record.series = car.optString("series");
      									record.seriesId = car.optLong("seriesId");

      									record.brand = car.optString("brand");
      									record.brandId = car.optLong("brandId");
      									record.year = car.optString("year");
      									record.yearId = car.optLong("yearId");
      									record.model = car.optString("model");
      									record.modelId = car.optLong("modelId");

      									list2.add(record);
      								}
    								userInfo2.cars = list2;

    								item.userInfo = userInfo2;
    							}
 								
    							
        						list.add(item);
        					}
        			}
        				
     			}
      			
      			
    			Message msg = Message.obtain();  
    			msg.what = this.hashCode();
    			msg.arg1 = 10001;  
    			// arg2 is 0 when data had no totalcount.
    			msg.arg2 = count;  
    			msg.obj = list;
    			if(handler != null){
    				handler.sendMessage(msg);
    			} 
    			
    		} 
    		else 
    		{
     			// checkResult rejected the reply: the failure code goes out with a request-error
     			// text rather than the network text.
     			Message msg = Message.obtain(); 
    			msg.what = this.hashCode();
    			msg.arg1 = 10002;  
    			msg.obj = "请求出错";
    			if(handler != null){
    				handler.sendMessage(msg);
    			}
    			
    		} 
    		
		}catch(Exception e) {
    		// Every exception, including JSON type errors, is reported to the handler as a network
    		// error.
    		e.printStackTrace();
    		LogUtil.error("Exception", e.getMessage());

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

	@Override
	public String buildUrl(HashMap params)
	{
		String url = RequestParamBuilder.buildParams(params);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://203.0.113.1/api/").append("get_tweets_by_targetId?");
		buffer.append("data=" + url);

		return buffer.toString();
	}

}
