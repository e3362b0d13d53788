/*
 * Holds one traffic violation that parseJson reads from JSON and exposes through getters. The
 * violtime text is reformatted as it is read, and amount, fee and point come from the integer keys
 * famount, fee and porint. Parsing stops at the first missing key and keeps the fields already
 * read.
 */
package car.server.model;

import org.json.JSONObject;

public class ViolationDetail
{
	String id;
	private String violTime;
	private String regName;
	private String violRoad;
	private int amount;
	private int fee;
	private int point;

	/**
	 * Starts true. parseJson sets it to true again after every key is read, and nothing in this
	 * class sets it false.
	 */
	public boolean valid = true;

	public String getViolTime()
	{
		return violTime;
	}

	public void parseJson(Object json)
	{
		// The cast comes before the null check and outside the try, so an argument that is not a
		// JSONObject throws ClassCastException out of this method.
		JSONObject jsonObject = (JSONObject)json;
		if (jsonObject != null)
		{
			try
			{
				id = jsonObject.getString("id");
				regName = jsonObject.getString("regname");
				violTime = jsonObject.getString("violtime");
				// Only the first 14 characters are used. For example, "20140305123045" becomes
				// "2014-03-05 12:30:45". Shorter values are kept unchanged.
				if (violTime != null && violTime.length() >= 14)
				{
					// reformat the compact timestamp into readable parts
					String rawTime = violTime;
					violTime = "";
					violTime += rawTime.substring(0, 4);
					violTime += "-";
					violTime += rawTime.substring(4, 6);
					violTime += "-";
					violTime += rawTime.substring(6, 8);
					violTime += " ";
					violTime += rawTime.substring(8, 10);
					violTime += ":";
					violTime += rawTime.substring(10, 12);
					violTime += ":";
					violTime += rawTime.substring(12, 14);
				}
				violRoad = jsonObject.getString("violroad");
				amount = jsonObject.getInt("famount");
				fee = jsonObject.getInt("fee");
				point = jsonObject.getInt("porint");
				valid = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public String getRegName()
	{
		return regName;
	}

	public String getViolRoad()
	{
		return violRoad;
	}

	public int getAmount()
	{
		return amount;
	}

	public int getFee()
	{
		return fee;
	}

	public int getPoint()
	{
		return point;
	}

	public String getId()
	{
		return id;
	}
}
