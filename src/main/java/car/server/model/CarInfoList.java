/*
 * Keeps an ordered list of CarInfo objects and persists it in PrefsStore as a JSON array under the
 * key WyCarInfoData. save stores toJsonArray's output, and load reads the string back and rebuilds
 * the list through parseJson, which replaces the current contents. addCarInfo keeps the most
 * recently added car first.
 */
package car.server.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.index.PrefsStore;

public class CarInfoList
{
	public List carInfos;
	
	public CarInfoList()
	{
		carInfos = new ArrayList();
	}
	
	public Object toJsonArray()
	{
		JSONArray jsonArray = new JSONArray();
		for (Iterator iter = this.carInfos.iterator(); iter.hasNext();)
		{
			CarInfo item = (CarInfo)iter.next();
			// Each car becomes a JSONObject built from toMap's map, so the stored keys are the
			// ones toMap uses.
			jsonArray.put(new JSONObject((HashMap)item.toMap()));
		}
		return jsonArray;		
	}
	
	/**
	 * Cars are matched by VIN, ignoring case, and every VIN must be non-null. A match is replaced
	 * by the argument at the front. A new car is inserted at index 0.
	 */
	public void addCarInfo(CarInfo carInfo)
	{
		for (Iterator iter = this.carInfos.iterator(); iter.hasNext();)
		{
			CarInfo item = (CarInfo)iter.next();
			if (item.getVin().equalsIgnoreCase(carInfo.getVin()))
			{
				// The method returns right after changing the list, so the iterator is never
				// advanced over the modified list.
				this.carInfos.remove(item);
				this.carInfos.add(0, carInfo);
				return;
			}
		}
		this.carInfos.add(0, carInfo);
	}
	
	public void parseJson(Object json)
	{
		if (json instanceof JSONArray)
		{
			JSONArray jsonArray = (JSONArray)json;
			try
			{
				// The list is cleared first, so a parse that fails midway keeps only the cars read
				// before the failure.
				this.carInfos.clear();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					CarInfo carInfo = new CarInfo();
					carInfo.parseJson(jsonArray.get(i));
					if (this.carInfos == null)
					{
						this.carInfos = new ArrayList();
					}
					this.carInfos.add(carInfo);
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
		String jsonString = PrefsStore.getInstance().getString("WyCarInfoData");
		if (jsonString != null && jsonString.length() > 0)
		{
			JSONArray jsonArray = null;
			try
			{
				jsonArray = new JSONArray(jsonString);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			if (jsonArray != null)
			{
				parseJson(jsonArray);
			}
		}
	}
	
	public boolean containsCarInfo(CarInfo carInfo)
	{
		if (carInfo != null)
		{
			for (Iterator iter = this.carInfos.iterator(); iter.hasNext();)
			{
				CarInfo item = (CarInfo)iter.next();
				// Membership is tested by plate number, ignoring case, while addCarInfo matches by
				// VIN.
				if (item.getPlateNo().equalsIgnoreCase(carInfo.getPlateNo()))
				{
					return true;
				}
			}				
		}
		return false;
	}

	public void save()
	{
		PrefsStore.getInstance().put("WyCarInfoData", this.toJsonArray());
	}
}
