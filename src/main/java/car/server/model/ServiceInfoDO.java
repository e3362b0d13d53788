/*
 * Parses a shop's service entries: fromJson maps one object and returns null for null input, and
 * listFromJson maps each array element and returns null for a null array.
 */
package car.server.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceInfoDO implements Serializable{
	/**
	 * The -1 defaults remain only on instances not built by fromJson; there, missing keys become 0
	 * or an empty string.
	 */
	public long created = -1;
	public int shopId = -1;
	public String content = "";
	public String images = "";
	
	public int type = -1;
	public int id = -1;
	
	public static ServiceInfoDO fromJson(JSONObject serviceObj){
		ServiceInfoDO serviceInfo = null;
		if(serviceObj != null){
			serviceInfo = new ServiceInfoDO();
			serviceInfo.created = serviceObj.optLong("created");
			serviceInfo.shopId = serviceObj.optInt("shopId");
			serviceInfo.content = serviceObj.optString("content");
			serviceInfo.images = serviceObj.optString("images");
			// optString gives the text null for a JSON null, and this line stores it as an empty
			// string.
			if(serviceInfo.images.equals("null"))
				serviceInfo.images = "";
			serviceInfo.type = serviceObj.optInt("type");
			serviceInfo.id = serviceObj.optInt("id");
		}
		return serviceInfo;
	}
	
	public static List listFromJson(JSONArray array){
		List list = null;
		if(array != null){
			list = new ArrayList();
			// A non-object element becomes a null entry, because optJSONObject returns null and
			// fromJson passes it through.
			for (int i = 0, count = array.length(); i < count; i++) {
				list.add(fromJson(array.optJSONObject(i)));
			}
		}
		return list;
	}
}
