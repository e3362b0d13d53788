/*
 * Carries query parameters as plain public fields and does no parsing of its own. Numeric ids and
 * counts start at -1 and text fields start empty. The arrays and raw JSON fields start null, and
 * enabled starts false.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryOptions implements Serializable
{
	public int toId;
	public int typeId;
	public int areaId;
	public String[] fields;
	public String title;
	public String subtitle;
	public int fromId;
	public long created;
	public long userId;
	public String icon;
	public int notId;
	public int imageCount;
	public int[] ids;
	public JSONArray rawArray;
	public JSONObject rawObject;
	public String downloadUrl;
	public boolean enabled;
	
	public QueryOptions()
	{
		toId = -1;
		typeId = -1;
		areaId = -1;
		fields = null;
		title = "";
		subtitle = "";
		fromId = -1;
		created = -1;
		userId = -1;
		icon = "";
		notId = -1;
		imageCount = -1;
		ids = null;
		rawArray = null;
		rawObject = null;
		downloadUrl = "";
		enabled = false;
	}
}
