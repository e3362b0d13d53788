/*
 * Parses an order list response with the capitalised keys Totalnum, Orderlist and ProductName,
 * building a PayOrder from each element and appending it to items.
 */
package car.server.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.util.LogUtil;

public class ProductOrderList {

	public int totalNum = 0;
	public String productName = null;
	public ArrayList items = new ArrayList();
	
	public void parseOrderList(Object json){		
		if (json instanceof JSONObject) {
			JSONObject orderObject = (JSONObject) json;
			try {
				totalNum = orderObject.getInt("Totalnum");
				JSONArray itemsArray = orderObject.getJSONArray("Orderlist");
				// Read after Orderlist, so a missing or non-array Orderlist leaves productName
				// null too.
				productName = orderObject.getString("ProductName");
				LogUtil.error(getClass().getName(), "productName:"+productName);
				for (int i = 0; i < itemsArray.length(); i++) {
					JSONObject item = (JSONObject) itemsArray.get(i);
					// Orders are appended, so repeated calls accumulate entries, and orders parsed
					// before a failing element are kept.
					PayOrder order = new PayOrder();
					order.fromJson(item);
					items.add(order);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
