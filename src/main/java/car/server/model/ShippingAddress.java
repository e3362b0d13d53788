/*
 * Holds a shipping address and moves it between JSON and PrefsStore. toJson and parseJson use the
 * same keys, so saveToPrefs can store toJson's text under useraddress and loadFromPrefs can parse
 * it back. The personal flag is written as the text "1" or "0" and read back as an integer.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

import car.server.model.index.PrefsStore;

public class ShippingAddress implements Serializable
{
	public Boolean personal;
	public String provinceAndArea;
	public String address;
	public String companyName;
	public String mobileNum;
	public String postcode;
	public String contract;
	
	public ShippingAddress()
	{
		personal = false;
	}
	
	public Object toJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("isPersonal", String.valueOf(personal ? 1 : 0));
			json.put("provinceAndArea", this.provinceAndArea);			
			json.put("address", this.address);
			json.put("companyName", this.companyName);
			json.put("mobileNum", this.mobileNum);
			json.put("postcode", this.postcode);
			json.put("contract", this.contract);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return json;
	}
	
	public void parseJson(Object json)
	{
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{				
				// Any value above 0 counts as personal: 2 gives true, and 0 or -1 gives false. A
				// missing key stops parsing and leaves the later fields as they were.
				personal = Integer.valueOf(jsonObject.getInt("isPersonal")) > 0 ? true : false;
				provinceAndArea = jsonObject.getString("provinceAndArea");
				address = jsonObject.getString("address");
				companyName = jsonObject.getString("companyName");
				mobileNum = jsonObject.getString("mobileNum");
				postcode = jsonObject.getString("postcode");
				contract = jsonObject.getString("contract");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public void loadFromPrefs()
	{
		String jsonString = PrefsStore.getInstance().getString("useraddress");
		if (jsonString != null && jsonString.length() > 0)
		{
			JSONObject json = null;
			try
			{
				// Stored text that cannot be parsed is printed and ignored, so the current fields
				// stay unchanged.
				json = new JSONObject(jsonString);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			if (json != null)
			{
				parseJson(json);
			}
		}
	}
	
	public void saveToPrefs()
	{
		PrefsStore.getInstance().put("useraddress", toJson().toString());		
	}
}
