/*
 * Plain holder that pairs a UserInfo with product and order detail fields; it has no parsing code,
 * and -1 defaults stand for values not yet set.
 */
package car.server.model;

import java.util.List;

import com.share.core.model.UserInfo;

public class ProductDetailDO {

	public UserInfo user;

	public int productId = -1;
	public int shopId = -1;
	public String name = "";
	public long created = -1;
	public int status = 0;
	public String content = "";
	public long modified = -1;
	public String title="";
	public String code = "";
	public int quantity = -1;
	public long endTime = -1;
	public String address = "";
	public String phone = "";
	public int type = -1;
	public String remark = "";
	
	
	/**
	 * enabled starts false, and status starts at 0 rather than -1.
	 */
	public boolean enabled = false; 
	public long startTime = -1;

	
	
	public int level = -1;
	public long expireTime = -1;
	public long updateTime = -1;
	public int count = 0;
	public int score = -1;
	
	public long orderTime = -1;
	public String serial = "";
	public long deadline = -1;
	public int paid = -1;
	
	public String account = "";
	
	/**
	 * items is an untyped List that stays null until assigned.
	 */
	public List items = null;
	
}
