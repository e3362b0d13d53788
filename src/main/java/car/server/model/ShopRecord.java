/*
 * Holds a shop or vehicle record as public fields with no parsing. The constructor sets id and
 * most time fields to -1 and text to empty, while startTime, expireTime, status, level and amount
 * start at 0. The vehicle-model fields take 0 or empty text from their initializers.
 */
package car.server.model;

import java.io.Serializable;

public class ShopRecord implements Serializable
{
	public long id;
	public String name;
	public String code;
	public long createdTime;
	public String remark;
	public long modifiedTime;
	public String title;
	public long endTime;
	public String content;
	public String address;
	public String phone;
	public String email;
	public long startTime;
	public long expireTime;
	public int status;
	public int level;
	public long amount;	
	// 车型选择与我的车型页面用到的车型信息（服务器返回的用户车辆用上面的字段）
	public String series = "";
	public long seriesId = 0;
	public String brand = "";
	public long brandId = 0;
	public String year = "";
	public long yearId = 0;
	public String model = "";
	public long modelId = 0;
	public int type = 0;
	public String logo = "";
	public String seriesName = "";
	public String modelName = "";
	public int isPrimary = 0;
	public long created = 0;
	
	public ShopRecord()
	{
		id = -1;
		name = "";
		code = "";
		createdTime = -1;
		remark = "";
		modifiedTime = -1;
		title = "";
		endTime = -1;
		content = "";
		address = "";
		phone = "";
		email = "";
		startTime = 0;
		expireTime = 0;
		status = 0;
		level = 0;
		amount = 0;
	}
}
