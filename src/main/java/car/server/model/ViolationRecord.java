/*
 * Holds one violation record, built by fromJson, while listFromJson converts an array element by
 * element. fromJson always returns a record: a null argument gives the constructor defaults, and a
 * non-null object overwrites every field through the opt readers.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViolationRecord implements Serializable
{
	public String reference;
	public double payCharge;
	public String regName;
	public String authority;
	public String onNow;
	public long violTime;
	public String plateNumber;
	public int id;
	public int tmpId;
	public int fee;
	public double fAmount;
	public String eno;
	public String vno;
	public String city;
	public String province;
	public String needDays;
	public String dealAddress;
	public String violRoad;
	public String violSn;
	public double sCharge;
	public int point;
	public String errorMsg;
	public int regId;
	public long created;
	public int dealId;
	public String regSn;
	
	public ViolationRecord()
	{
		reference = "";
		payCharge = 0.0;
		regName = "";
		authority = "";
		onNow = "";
		// violTime is kept as a number here, while ViolationDetail keeps it as formatted text.
		violTime = -1;
		plateNumber = "";
		id = -1;
		tmpId = -1;
		fee = 0;
		fAmount = 0.0;
		eno = "";
		vno = "";
		city = "";
		province = "";
		needDays = "";
		dealAddress = "";
		violRoad = "";
		violSn = "";
		sCharge = 0.0;
		point = -1;
		errorMsg = "";
		regId = -1;
		created = -1;
		dealId = -1;
		regSn = "";
	}
	
	public static ViolationRecord fromJson(JSONObject jsonObject)
	{
		ViolationRecord record = new ViolationRecord();
		if (jsonObject != null)
		{
			record.reference = jsonObject.optString("reference");
			// optDouble gives NaN, not 0, when the key is missing or not numeric, so payCharge,
			// fAmount and sCharge can be NaN.
			record.payCharge = jsonObject.optDouble("pay_charge");
			record.regName = jsonObject.optString("regname");
			record.authority = jsonObject.optString("authority");
			// Nine text fields map the text "null" to empty: authority, chepai, eno, vno,
			// province, dealaddress, violsn, errror_msg and regsn. The other six, reference,
			// regname, on_now, city, needdays and violroad, keep it.
			if (record.authority.equals("null"))
			{
				record.authority = "";
			}
			record.onNow = jsonObject.optString("on_now");
			record.violTime = jsonObject.optLong("violtime");
			// The plate number comes from the key chepai.
			record.plateNumber = jsonObject.optString("chepai");
			if (record.plateNumber.equals("null"))
			{
				record.plateNumber = "";
			}
			record.id = jsonObject.optInt("id");
			record.tmpId = jsonObject.optInt("tmpid");
			record.fee = jsonObject.optInt("fee");
			record.fAmount = jsonObject.optDouble("famount");
			record.eno = jsonObject.optString("eno");
			if (record.eno.equals("null"))
			{
				record.eno = "";
			}
			record.vno = jsonObject.optString("vno");
			if (record.vno.equals("null"))
			{
				record.vno = "";
			}
			record.city = jsonObject.optString("city");
			record.province = jsonObject.optString("province");
			if (record.province.equals("null"))
			{
				record.province = "";
			}
			record.needDays = jsonObject.optString("needdays");
			record.dealAddress = jsonObject.optString("dealaddress");
			if (record.dealAddress.equals("null"))
			{
				record.dealAddress = "";
			}
			record.violRoad = jsonObject.optString("violroad");
			record.violSn = jsonObject.optString("violsn");
			if (record.violSn.equals("null"))
			{
				record.violSn = "";
			}
			record.sCharge = jsonObject.optDouble("scharge");
			// point comes from the key porint, the same key ViolationDetail reads.
			record.point = jsonObject.optInt("porint");
			record.errorMsg = jsonObject.optString("errror_msg");
			if (record.errorMsg.equals("null"))
			{
				record.errorMsg = "";
			}
			record.regId = jsonObject.optInt("regid");
			record.created = jsonObject.optLong("created");
			record.dealId = jsonObject.optInt("dealid");
			record.regSn = jsonObject.optString("regsn");
			if (record.regSn.equals("null"))
			{
				record.regSn = "";
			}
		}		
		return record;
	}
	
	public static List listFromJson(JSONArray jsonArray)
	{
		List records = null;
		if (jsonArray != null)
		{
			records = new ArrayList();
			int count = jsonArray.length();
			for (int i = 0; i < count; i++)
			{
				// For a non-object element, optJSONObject returns null and fromJson turns that
				// into a default record. The list therefore never holds null, and its size equals
				// the array length.
				records.add(fromJson(jsonArray.optJSONObject(i)));
			}
		}
		return records;
	}
}
