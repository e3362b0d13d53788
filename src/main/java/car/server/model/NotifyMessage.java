/*
 * Parses one notification object's id, time and message strings.
 */
package car.server.model;

import org.json.JSONObject;

public class NotifyMessage {

	public String id = null;
	public String time = null;
	public String message = null;
	
	/**
	 * {"id":"", "time":"", "message":""}
	 * @param json
	 */
	public void parse(Object json){
		JSONObject obj = (JSONObject)json;
		if(obj != null){
			try {
				// getString throws on a missing key; the catch keeps the fields read before it and
				// leaves the rest null.
				this.id = obj.getString("id");
				this.time = obj.getString("time");
				this.message = obj.getString("message");
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} 
	}	
}
