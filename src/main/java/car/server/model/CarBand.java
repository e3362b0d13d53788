/*
 * Holds one band entry read from JSON: fromJson fills the four fields with the opt readers, so a
 * missing id becomes 0 and missing text becomes empty. listFromJson applies fromJson to each
 * element of an array.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarBand implements Serializable
{
	public int bandId;
	public String band;
	public String type;
	public String jiyou;
	
	public CarBand()
	{
		bandId = -1;
		band = "";
		type = "";
		jiyou = "";
	}

	public static CarBand fromJson(JSONObject jsonObject)
	{
		CarBand band1 = null;
		if (jsonObject != null)
		{
			band1 = new CarBand();
			band1.bandId = jsonObject.optInt("bandId");
			band1.band = jsonObject.optString("band");			
			band1.type = jsonObject.optString("type");			
			band1.jiyou = jsonObject.optString("jiyou");
			// A value that reads as the text "null" is stored as empty.
			if (band1.jiyou.equals("null"))
			{
				band1.jiyou = "";
			}
		}		
		return band1;
	}
	
	public static List listFromJson(JSONArray jsonArray)
	{
		List bands = null;
		if (jsonArray != null)
		{
			bands = new ArrayList();
			int count = jsonArray.length();
			for (int i = 0; i < count; i++)
			{
				// A non-object element gives null from optJSONObject, so fromJson adds a null
				// entry; the list length always equals the array length.
				bands.add(fromJson(jsonArray.optJSONObject(i)));
			}
		}
		return bands;
	}
	
	@Override
	public String toString()
	{
		return "WyBandDO [bandId=" + bandId + ", band=" + band + ", type=" + type + ", jiyou=" + jiyou + "]";
	}
}
