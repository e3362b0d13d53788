/*
 * Builds NearbyShopDO entries from a JSON data array, works out each shop's distance from the
 * caller's coordinates with DistanceUtil, then sorts the list nearest first with a shared
 * DistanceComparator.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.util.DistanceUtil;

public class NearbyShopDO implements Serializable{

	public String city;
	public double latitude;
	public String address;
	public String name;
	public int bandId;
	public String telephone;
	public double longitude;
	public String province;
	public String content;
	public String avatar;
	public int serverId;
	/**
	 * Not read from JSON: parseItem computes it, and it is the only sort key.
	 */
	public double distance;
	// 服务标签，以逗号分隔
	public String tags = "";
	
	/**
	 * Returns null when object is null or lacks a data array; otherwise each call builds and sorts
	 * a new list.
	 */
	public static ArrayList parseList(JSONObject object, double yCoord , double xCoord){
		ArrayList list = null;
		if(object != null){
			JSONArray items = object.optJSONArray("data");
			if(items != null){
				list = new ArrayList();
				int count = items.length();
				for (int i = 0; i < count; i++) {
					list.add(parseItem(items.optJSONObject(i), yCoord, xCoord));
				}
				// nearest shops first
				Collections.sort(list,comparator);
			}
		}
		return list;
		
	}
	
	private static NearbyShopDO parseItem(JSONObject item, double yCoord, double xCoord) {
		NearbyShopDO shopDO = new NearbyShopDO();
		shopDO.bandId = item.optInt("bandId");
		shopDO.city = item.optString("city");
		shopDO.name = item.optString("name");
		// The image address is read from the key avar.
		shopDO.avatar = item.optString("avar");
		shopDO.telephone = item.optString("telephone");
		// optDouble gives NaN for a missing or non-numeric coordinate, and that NaN goes into the
		// distance call below.
		shopDO.longitude= item.optDouble("longitude");
		shopDO.content = item.optString("content");
		shopDO.address = item.optString("address");
		shopDO.latitude = item.optDouble("latitude");
		shopDO.province = item.optString("province");
		shopDO.serverId = item.optInt("serverId");
		shopDO.tags = item.optString("tags");
		shopDO.distance = DistanceUtil.distance(yCoord, xCoord, shopDO.longitude,shopDO.latitude);
		return shopDO;
	}
	
	/**
	 * Static and stateless, so one instance serves every sort; being static, it is not part of an
	 * instance's serialized form.
	 */
	private static Comparator comparator = new DistanceComparator();
}
