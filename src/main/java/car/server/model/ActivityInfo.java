/*
 * Serializable activity record built by fromJson from a JSON object; the plain constructor marks
 * the unset state with activityId -1 and null strings.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityInfo implements Serializable
{
	public int activityId;
	public long created;
	public String description;
	public String title;
	
	public ActivityInfo()
	{
		activityId = -1;
		created = 0;
		description = null;
		title = null;
	}
	
	/**
	 * object must be non-null. A missing activityId gives 0 rather than the -1 default.
	 */
	public static ActivityInfo fromJson(JSONObject object)
	{
		ActivityInfo info = new ActivityInfo();
		info.activityId = object.optInt("activityId");
		info.created = object.optLong("created");
		// optString gives an empty string for a missing key but the text "null" for a JSON null,
		// and this code keeps both as they are.
		info.description = object.optString("description");
		info.title = object.optString("title");		
		return info;
	}
}
