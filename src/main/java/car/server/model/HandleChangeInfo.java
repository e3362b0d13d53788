/*
 * Reads one integer from the android_HandleChange key by taking its value as a string and parsing
 * it. If that fails, handleChange keeps its earlier value, which starts at 0.
 */
package car.server.model;

import org.json.JSONObject;

public class HandleChangeInfo
{
	public int handleChange;
	
	public HandleChangeInfo()
	{
		handleChange = 0;
	}
	
	public void parseJson(Object json)
	{	
		if (json != null && json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{
				handleChange = Integer.parseInt(jsonObject.getString("android_HandleChange"));				
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
