/*
 * Maps a shop JSON object onto a serializable ShopDO with string fields, an image array and a list
 * of ServiceInfoDO entries, and prints them all in toString. fromJson always returns an object: a
 * null input gives one with every default, so the shop field of ProductDO is never null after
 * parsing.
 */
package car.server.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDO implements Serializable{
	
	public String province = "";
	public String city = "";
	public String level = "";
	/**
	 * Coordinates are stored as strings here, unlike the double fields of NearbyShopDO.
	 */
	public String longitude = "";
	public String latitude = "";
	public String shopName = "";
	public String business = "";
	public String phone = "";
	public String extra = "";
	public String formattedAddress = "";
	public String area = "";
	public int shopId = -1;
	public String uname = "";
	public String introduce = "";
	public String address = "";
	/**
	 * Null until fromJson finds an images array; an empty array gives a zero-length array.
	 */
	public String[] images = null;
	public String contactName = "";
	public String password = "";
	public String contactPhone = "";
	public List serviceIntro = null;
	
	


	public static ShopDO fromJson(JSONObject object) throws JSONException{
		ShopDO shop = new ShopDO();
		if(object != null){
			shop.province = object.optString("province");
			shop.city = object.optString("city");
			shop.level = object.optString("level");
			// optString returns the text null for a JSON null value, so this check and the similar
			// ones below reset the field to empty.
			if(shop.level.equals("null"))
				shop.level = "";
			shop.latitude = object.optString("latitude");
			if(shop.latitude.equals("null"))
				shop.latitude = "";
			shop.longitude = object.optString("longitude");
			if(shop.longitude.equals("null"))
				shop.longitude = "";
			
			shop.shopName = object.optString("shopName");
			shop.business = object.optString("business");
			if(shop.business.equals("null"))
				shop.business = "";
			
			shop.phone = object.optString("phone");
			if(shop.phone.equals("null"))
				shop.phone = "";
			shop.extra = object.optString("extra");
			if(shop.extra.equals("null"))
				shop.extra = "";
			shop.formattedAddress = object.optString("formatted_address");
			if(shop.formattedAddress.equals("null"))
				shop.formattedAddress = "";
			
			shop.area = object.optString("area");
			if(shop.area.equals("null"))
				shop.area = "";
			
			// optInt turns a missing shopId into 0, replacing the -1 default.
			shop.shopId = object.optInt("shopId");
			shop.uname = object.optString("uname");

			shop.introduce = object.optString("introduce");
			if(shop.introduce.equals("null"))
				shop.introduce = "";
			shop.address = object.optString("address");
			if(shop.address.equals("null"))
				shop.address = "";
			shop.contactName = object.optString("contact_name");
			if(shop.contactName.equals("null"))
				shop.contactName = "";
			shop.contactPhone = object.optString("contact_phone");
			if(shop.contactPhone.equals("null"))
				shop.contactPhone = "";
			shop.password = object.optString("password");
			
			JSONArray imagesArray = object.optJSONArray("images");
			if(imagesArray != null){
				shop.images = new String[imagesArray.length()];
				for (int i = 0; i < imagesArray.length(); i++) {
					shop.images[i] = imagesArray.getString(i);
				}
			}
			// Null when service_intro is missing; any non-object element becomes a null entry.
			shop.serviceIntro = ServiceInfoDO.listFromJson(object.optJSONArray("service_intro"));
		}
		return shop;
	}
	
	@Override
	public String toString() {
		// serviceIntro is summarised by its size and first entry only, and ServiceInfoDO has no
		// toString, so that entry prints in the default Object form. With two entries this prints
		// service_size=2 and the first entry; with a null or empty list it prints service_size=0
		// and service_intro=null.
		return "WyShopDO [province=" + province + ", city=" + city + ", level="
				+ level + ", longitude=" + longitude + ", latitude=" + latitude
				+ ", shopName=" + shopName + ", business=" + business
				+ ", phone=" + phone + ", extra=" + extra
				+ ", formatted_address=" + formattedAddress + ", area=" + area
				+ ", shopId=" + shopId + ", uname=" + uname + ", introduce="
				+ introduce + ", address=" + address + ", images="
				+ Arrays.toString(images) + ", contact_name=" + contactName
				+ ", password=" + password + ", contact_phone=" + contactPhone
				+ ", service_size=" + (serviceIntro == null ? 0 : serviceIntro.size())
				+ ", service_intro="
				+ (serviceIntro == null || serviceIntro.isEmpty() ? "null"
						: String.valueOf(serviceIntro.get(0))) + "]";
	}
}
