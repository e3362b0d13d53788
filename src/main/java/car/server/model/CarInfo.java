/*
 * Holds one car's VIN, plate number, car type and engine number, and converts them to and from
 * JSON keys. toMap writes the fields under autoFrame, autoNum, car_Type and autoEngineNum, and
 * parseJson reads the same keys back but prefers autoTypeDesc for the type. The setters for VIN,
 * plate and type upper-case their input, while getEngineNum upper-cases on read.
 */
package car.server.model;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class CarInfo implements Serializable
{
	private String vin;	
	private String plateNo;	
	private String carType;	
	private String engineNum;
	
	public CarInfo()
	{
		vin = null;
		plateNo = null;
		carType = null;
		engineNum = null;
	}
	
	public Object toMap()
	{
		HashMap map = new HashMap();		
		try
		{
			map.put("car_Type", this.carType);
			map.put("autoFrame", this.vin);
			map.put("autoNum", this.plateNo);
			map.put("autoEngineNum", this.engineNum);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}		
		return map;
	}
	
	public void parseJson(Object json)
	{
		JSONObject jsonObject = (JSONObject)json;
		if (jsonObject != null)
		{
			try
			{
				vin = jsonObject.getString("autoFrame");				
				plateNo = jsonObject.getString("autoNum");				
				engineNum = jsonObject.getString("autoEngineNum");
				try
				{
					carType = jsonObject.getString("autoTypeDesc");
				}				
				catch (Exception ex)
				{					
				}				
				// autoTypeDesc is optional: if it is absent or empty, car_Type is read instead. If
				// car_Type is also missing, the outer try fails after the other three fields are
				// already set.
				if (carType == null || carType.length() <= 0)
				{
					carType = jsonObject.getString("car_Type");
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void setVin(String item)
	{
		this.vin = item.toUpperCase();
	}

	public String getVin()
	{
		return vin;
	}

	public void setPlateNo(String plateNo)
	{
		this.plateNo = plateNo.toUpperCase();
	}

	public String getPlateNo()
	{
		return plateNo;
	}

	/**
	 * 列表里显示的名称：车牌号
	 */
	public String getDisplayName()
	{
		return plateNo;
	}

	public void setCarType(String item)
	{
		this.carType = item.toUpperCase();
	}

	public String getCarType()
	{
		return carType;
	}

	public void setEngineNum(String engineNum)
	{
		this.engineNum = engineNum;
	}

	public String getEngineNum()
	{
		return engineNum.toUpperCase();
	}
}
