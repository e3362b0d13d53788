/*
 * Parses a response holding a count and a finishOrderList array, turning each element into a
 * FinishedOrderDO that is appended to orders.
 */
package car.server.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinishedOrderList {

	public int count = 0;
	/**
	 * parse appends rather than replaces, so calling it twice on the same instance accumulates
	 * entries.
	 */
	public List orders = new ArrayList();
	
	/**
	{"count":"",
	 "finishOrderList":
	 [{"autoNum":"",
	   "finishTime":""},
	   {},{}]}
	 * @param obj
	 */
	public void parse(Object obj){
		JSONObject json = (JSONObject)obj;
		if(json != null){
			try {
				this.count = json.getInt("count");
				JSONArray items = json.getJSONArray("finishOrderList");
				// One catch covers the whole loop, so orders parsed before a failing element stay
				// in the list, and the rest are dropped.
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = (JSONObject) items.get(i);
					FinishedOrderDO order = new FinishedOrderDO();
					order.parse(item);
					orders.add(order);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} 
	}
}
