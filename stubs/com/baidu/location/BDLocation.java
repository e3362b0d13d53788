package com.baidu.location;

/**
 * Stand-in for the location SDK's position. The stand-in's position comes from the system
 * properties location.latitude, location.longitude, location.province and location.city, by
 * default Hangzhou.
 */
public class BDLocation {

	private double latitude;
	private double longitude;
	private String province;
	private String city;

	/** the position set in the system properties */
	public static BDLocation fromSetting() {
		BDLocation location = new BDLocation();
		location.latitude = Double.parseDouble(System.getProperty("location.latitude", "30.274150"));
		location.longitude = Double.parseDouble(System.getProperty("location.longitude", "120.155150"));
		location.province = System.getProperty("location.province", "浙江省");
		location.city = System.getProperty("location.city", "杭州市");
		return location;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** accuracy in metres: a set position is exact */
	public float getRadius() {
		return 0;
	}

	/** heading in degrees */
	public float getDerect() {
		return 0;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
