/*
 * Holds a named place with address, city, coordinates, accuracy and speed, all starting empty or
 * zero.
 */
package car.server.model;

public class LocationInfo
{
	public String name;
	public String address;
	public String city;
	public double latitude;
	public double longitude;
	public float accuracy;
	public float speed;
	
	public LocationInfo()
	{
		name = "";
		address = "";
		city = "";
		latitude = 0.0;
		longitude = 0.0;
		accuracy = 0;
		speed = 0;
	}
}
