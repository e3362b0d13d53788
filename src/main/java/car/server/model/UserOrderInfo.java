/*
 * Gathers a user's cars, shipping address and telephone. It can load them from and save them to
 * PrefsStore, or fill them from a JSON object. load and save delegate to CarInfoList and
 * ShippingAddress and keep the telephone under the key telephone. parseJson reads the first
 * buyerAddressList entry and the whole carInfoList.
 */
package car.server.model;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.index.PrefsStore;

public class UserOrderInfo
{
	public CarInfoList addressBook;	
	public ShippingAddress shippingAddress;
	public String telephone;
	
	public UserOrderInfo()
	{
		addressBook = new CarInfoList();
		shippingAddress = null;
		telephone = null;
	}

	public int getCarInfoCount()
	{		
		return (addressBook != null && addressBook.carInfos != null) ? addressBook.carInfos.size() : 0;
	}

	public void parseJson(Object json)
	{
		if (addressBook == null)
		{
			addressBook = new CarInfoList();
		}
		if (json instanceof JSONObject)
		{
			JSONObject jsonObject = (JSONObject)json;
			
			try
			{
				// getJSONArray throws when a key is missing, so if buyerAddressList is absent,
				// both the car list and the telephone fallback are skipped.
				JSONArray shipArray = jsonObject.getJSONArray("buyerAddressList");
				if (shipArray != null)
				{
					if (shippingAddress == null)
					{
						shippingAddress = new ShippingAddress();
					}
					try
					{
						// An empty address array throws here, and the inner catch lets the car
						// list still be parsed.
						shippingAddress.parseJson(shipArray.getJSONObject(0));	
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				
				JSONArray carArray = jsonObject.getJSONArray("carInfoList");			
				if (carArray != null)
				{
					if (addressBook == null)
					{
						addressBook = new CarInfoList();
					}
					addressBook.parseJson(carArray);
				}
				// The stored telephone is used only when none is set yet.
				if (telephone == null || telephone.length() <= 0)
				{
					telephone = PrefsStore.getInstance().getString("telephone");
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public void load()
	{
		if (addressBook == null)
		{
			addressBook = new CarInfoList();
		}
		addressBook.load();
		if (shippingAddress == null)
		{
			shippingAddress = new ShippingAddress();
		}
		shippingAddress.loadFromPrefs(); 
		telephone = PrefsStore.getInstance().getString("telephone");
	}
	
	public void save()
	{
		if (addressBook != null)
		{
			addressBook.save();
		}
		if (shippingAddress != null)
		{
			shippingAddress.saveToPrefs();
		}
		PrefsStore.getInstance().put("telephone", telephone);			
	}	
}
