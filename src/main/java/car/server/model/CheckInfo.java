/*
 * Holds a check result read by fromJson, which uses the opt readers, so missing keys give 0, false
 * or empty text instead of the constructor's -1 and null.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckInfo implements Serializable
{
	public int check;
	public int handleChange;
	public boolean pay;
	public String tel;
	
	public CheckInfo()
	{
		check = -1;
		handleChange = 0;
		pay = false;
		tel = null;
	}
	
	public static CheckInfo fromJson(JSONObject json)
	{
		CheckInfo info = new CheckInfo();
		info.check = json.optInt("check");
		info.handleChange = json.optInt("handleChange");
		info.pay = json.optBoolean("pay");
		info.tel = json.optString("tel");
		return info;
	}
}
