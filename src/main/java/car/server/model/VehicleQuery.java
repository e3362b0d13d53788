package car.server.model;

import java.util.List;

import com.share.core.model.UserInfo;

/**
 * Numbers default to -1, except handled, which is 0. account and items are left null rather than
 * empty.
 */
public class VehicleQuery
{
	public UserInfo account;
	public int status;
	public int type;
	public String plateNo;
	public long created;
	public int handled;
	public String orderNo;
	public long modified;
	public String address;
	public String phone;
	public int count;
	public long deadline;
	public String city;
	public String province;
	public int code;
	public String remark;
	public boolean paid;
	public long orderTime;
	public int level;
	public long startTime;
	public long endTime;
	public long updateTime;
	public int score;
	public long amount;
	public String title;
	public long serial;
	public int kind;
	public String label;
	public List items;
	
	public VehicleQuery()
	{
		status = -1;
		type = -1;
		plateNo = "";
		created = -1;
		handled = 0;
		orderNo = "";
		modified = -1;
		address = "";
		phone = "";
		count = -1;
		deadline = -1;
		city = "";
		province = "";
		code = -1;
		remark = "";
		paid = false;
		orderTime = -1;
		level = -1;
		startTime = -1;
		endTime = -1;
		updateTime = -1;
		score = -1;
		amount = -1;
		title = "";
		serial = -1;
		kind = -1;
		label = "";
		items = null;
	}
}
