/*
 * Plain plate record; numbers start at 0 and strings start empty, and it is not Serializable.
 */
package car.server.model;

/**
 * 认证过的车牌（api/user/get_chepai 的一项）
 */
public class CarPlate {

	public long carId = 0;
	public long userId = 0;
	public String plateNumber = "";
	public String province = "";
	public String city = "";
	public String vehicleNo = "";
	public String engineNo = "";
	public int isUsed = 0;
	public long created = 0;
}
