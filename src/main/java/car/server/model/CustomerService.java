/*
 * Holds one customer service contact that parseJson reads from the keys name, qqid, service_area,
 * desc, tele and s_key, in that order. Every key is required: the first missing one stops parsing
 * and leaves the later fields null.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CustomerService implements Serializable
{
	public String name;
	public String qqId;
	public String serviceArea;
	public String description;
	public String telephone;
	public String sKey;
	
	public void parseJson(Object json)
	{	
		if (json != null && json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{
				this.name = jsonObject.getString("name");
				this.qqId = jsonObject.getString("qqid");
				this.serviceArea = jsonObject.getString("service_area");
				this.description = jsonObject.getString("desc");
				this.telephone = jsonObject.getString("tele");
				this.sKey = jsonObject.getString("s_key");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
