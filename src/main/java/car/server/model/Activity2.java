package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Activity2 implements Serializable
{
	public int activityId;
	public long created;
	public String description;
	public String title;
	
	public Activity2()
	{
		activityId = -1;
		created = 0;
		description = null;
		title = null;
	}
	
	/**
	 * object must be non-null. A missing activityId gives 0 rather than the -1 default.
	 */
	public static Activity2 fromJson(JSONObject object)
	{
		Activity2 act2 = new Activity2();
		act2.activityId = object.optInt("activityId");
		act2.created = object.optLong("created");
		act2.description = object.optString("description");
		act2.title = object.optString("title");		
		return act2;
	}
}
