/*
 * Turns a JSON data array into NearbyAddressDO objects and, for each one, queues a ParkInfoTask on
 * the given ThreadPage that reports to a Handler. parseList stores that Handler in a static field
 * before parsing, and fetchLocation reads the field when it builds each task, so this order of
 * steps is required.
 */
package car.server.model;

import android.os.Handler;

import car.server.search.overlay.ThreadPage;
import car.server.util.ParkInfoTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyAddressDO {

	public String province = "";
	public String city = "";
	public String name = "";
	public double yCoord = 0;
	public double xCoord = 0;
	public String area = "";
	public String address = "";
	public String no = "";
	public int id = 0;
	public String time = "";
	public int totalNum = 0;
	public String extra = "";
	
	/**
	 * Shared by every instance and every caller; each task receives the handler stored at the
	 * moment the task is built.
	 */
	private static Handler handler;
	
	private static NearbyAddressDO parseAddress(JSONObject item, ThreadPage threadPage){
		NearbyAddressDO addressDO = new NearbyAddressDO();
		addressDO.address = item.optString("address");
		addressDO.area = item.optString("area");
		addressDO.city = item.optString("city");
		addressDO.id = item.optInt("id");
		addressDO.name = item.optString("name");
		addressDO.no = item.optString("no");
		addressDO.province = item.optString("province");
		addressDO.time = item.optString("time");
		// Keys here are lower case (totalnum, xcoord, ycoord); under org.json's opt defaults, a
		// missing int becomes 0 and a missing double becomes NaN.
		addressDO.totalNum = item.optInt("totalnum");
		addressDO.xCoord = item.optDouble("xcoord");
		addressDO.yCoord = item.optDouble("ycoord");
		fetchLocation(addressDO, threadPage);
		return addressDO;
	}
	
	/**
	 * Returns null, not an empty list, when object is null or has no data array; an empty array
	 * gives an empty list.
	 */
	public static List parseList(JSONObject object, Handler h, ThreadPage threadPage){
		handler = h;
		List list = null;
		if(object!=null){
			JSONArray items = object.optJSONArray("data");
			if(items!=null){
				list = new ArrayList();
				int count = items.length();
				for (int i = 0; i < count; i++) {
					list.add(parseAddress(items.optJSONObject(i), threadPage));
				}
			}
		}
		return list;
	}
	private static void fetchLocation(NearbyAddressDO addressDO, ThreadPage threadPage) {
		ParkInfoTask task = new ParkInfoTask(addressDO, handler);
		// Every parsed address submits one task, so an array of 10 addresses queues 10 tasks on
		// threadPage.
		threadPage.submit(task, 3);
	}
}
