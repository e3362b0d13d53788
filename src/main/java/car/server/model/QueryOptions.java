package car.server.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * -1 for numbers, empty strings, false and null arrays and objects are the values before anything
 * is assigned.
 */
public class QueryOptions implements Serializable
{
	public int type;
	public int page;
	public int size;
	public String[] fields;
	public String keyword;
	public String sortBy;
	public int status;
	public long startTime;
	public long endTime;
	public String city;
	public int minValue;
	public int maxValue;
	public int[] ids;
	public JSONArray rawArray;
	public JSONObject rawObject;
	public String extra;
	public boolean enabled;
	
	public QueryOptions()
	{
		type = -1;
		page = -1;
		size = -1;
		fields = null;
		keyword = "";
		sortBy = "";
		status = -1;
		startTime = -1;
		endTime = -1;
		city = "";
		minValue = -1;
		maxValue = -1;
		ids = null;
		rawArray = null;
		rawObject = null;
		extra = "";
		enabled = false;
	}
}
