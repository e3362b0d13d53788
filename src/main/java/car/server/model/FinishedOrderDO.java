/*
 * Parses one finished-order JSON object into a formatted finish time and a shortened autoNum with
 * a fixed suffix.
 */
package car.server.model;

import org.json.JSONObject;

import car.server.util.DateUtil;

public class FinishedOrderDO {

	public String autoNum = null;
	public String finishTime = null;
	
	/**
	 * {"autoNum":"", "finishTime":""}
	 * @param obj
	 */
	public void parse(Object obj){
		// A null argument is skipped; any other value must be a JSONObject, or the cast throws
		// before the try is reached.
		JSONObject json = (JSONObject)obj;
		if(json != null){
			try {
				// Fields are read in this order, so if finishTime is missing, autoNum stays null.
				this.finishTime = json.getString("finishTime");
				this.finishTime = DateUtil.formatDefault(this.finishTime);
				this.autoNum = json.getString("autoNum");
				// Keeps the first four characters, so ABCD1234 becomes ABCD plus the suffix; a
				// value shorter than four characters makes substring throw, and autoNum keeps the
				// raw text.
				this.autoNum = this.autoNum.substring(0, 4) + "***已成功代办";
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} 
	}
}
