/*
 * Holds parsed notifications in arrival order: parse appends NotifyMessage entries from a
 * notifyList array, and pollNotify returns them first in, first out.
 */
package car.server.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyQueue {

	public List notifies = new ArrayList();

	/**
	 * Returns null when the queue is empty; otherwise removes and returns the oldest entry.
	 */
	public NotifyMessage pollNotify(){
		NotifyMessage msg = null;
		if(notifies.size() > 0){
			 msg = (NotifyMessage)notifies.get(0);
			 notifies.remove(0);
		}
		return msg;
	}
	
	/**
	 {"notifyList":[{"id":"",
	   "time":"",
	   "message":""},{},{}]}
	 * @param json
	 */
	public void parse(Object json){
		if(json instanceof JSONObject){
			JSONObject object = (JSONObject)json;
			try {
				JSONArray array = object.getJSONArray("notifyList");
				if(array!=null){
					for (int i = 0; i < array.length(); i++) {
						// A failure on any element ends the loop, but messages already added stay
						// queued.
						JSONObject item = (JSONObject) array.get(i);
						NotifyMessage message = new NotifyMessage();
						message.parse(item);
						notifies.add(message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
}
