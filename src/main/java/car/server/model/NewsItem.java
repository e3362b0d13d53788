/*
 * Holds a news title and link read from the title and newUrl keys; if title is missing, parsing
 * stops and both stay null.
 */
package car.server.model;

import org.json.JSONObject;

public class NewsItem
{
	public String title;
	public String newUrl;
	
	public NewsItem()
	{
		title = null;
		newUrl = null;
	}
	
	public void parseJson(Object json)
	{	
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{
				title = jsonObject.getString("title");
				newUrl = jsonObject.getString("newUrl");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
