/*
 * Collects CustomerService entries from the servicelist array of a JSON object, parsing each
 * element in turn. Entries are appended, not replaced, so parsing twice accumulates them; a
 * non-object element stops the loop and keeps the earlier entries.
 */
package car.server.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerServiceList
{
	public ArrayList services;
	
	public CustomerServiceList()
	{
		services = new ArrayList();
	}
	
	public void parseJson(Object json)
	{	
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{
				JSONArray svrArray = jsonObject.getJSONArray("servicelist");
				for (int i = 0; i < svrArray.length(); i++)
				{
					JSONObject jsonSvr = (JSONObject)svrArray.get(i);
					CustomerService svr = new CustomerService();
					svr.parseJson(jsonSvr);
					this.services.add(svr);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
