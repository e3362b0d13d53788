/*
 * Holds payment parameters read from a JSON object: total amount, order id, notify URL, product
 * name and sign. orderId is read as an integer and kept as its decimal text, so 1024 becomes
 * "1024". A missing key stops parsing and leaves the later fields unset.
 */
package car.server.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PaymentInfo implements Serializable
{
	public double totalAmount;
	public String orderId;
	public String notifyUrl;
	public String productName;
	public String sign;
	public boolean valid;
	
	public PaymentInfo()
	{
		sign = null;
		valid = true;
	}
	
	public void parseJson(Object json)
	{	
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			try
			{
				totalAmount = jsonObject.getDouble("totalAmount");
				orderId = String.valueOf(jsonObject.getInt("orderId"));
				notifyUrl = jsonObject.getString("notifyUrl");
				productName = jsonObject.getString("productName");
				sign = jsonObject.getString("sign");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
