/*
 * Reads a page of users from a JSON object: total_number goes into totalNumber, and each entry of
 * the users array becomes a UserInfo. Progress is logged through LogUtil.error at each stage,
 * including the whole input object.
 */
package car.server.model;

import com.share.core.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.util.LogUtil;

public class WeiboUserList
{
	public long totalNumber;
	public List users;
	
	public WeiboUserList()
	{
		totalNumber = 0;
		users = new ArrayList();
	}
	
	public int getUserCount()
	{		
		return users != null ? users.size() : 0;
	}
	
	public void parseJson(Object json)
	{
		LogUtil.error("解析微博用户", "互粉用户");
		
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			LogUtil.error("解析微博用户 jsonObject", jsonObject.toString());
			try
			{
				totalNumber = jsonObject.optLong("total_number");	
				LogUtil.error("微博用户数", totalNumber+"");
				JSONArray userArray = jsonObject.getJSONArray("users");
				if (userArray != null)
				{
					// The list is cleared only once the users array is found. A missing array
					// therefore keeps the previous users even though totalNumber is already
					// updated, and the failure is swallowed silently.
					users.clear();
					for (int i = 0; i < userArray.length(); i++)
					{
						JSONObject jsonUser = userArray.getJSONObject(i);
						UserInfo user = new UserInfo();
						user.id = jsonUser.optLong("id");
						user.idstr = jsonUser.optString("idstr");
						user.profileName = jsonUser.optString("name");
						// screen_name is stored in sign, and name in profileName.
						user.sign = jsonUser.optString("screen_name");
						user.description = jsonUser.optString("description");
						user.avatar = jsonUser.optString("profile_image_url");
						users.add(user);
					}
				}
				LogUtil.error("parse end", "parse end");
			}
			catch (Exception ex)
			{
			}
		}
	}
}
