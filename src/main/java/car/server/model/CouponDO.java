package car.server.model;

import java.util.List;

/**
 * Plain holder. amount and count default to 0, most other numbers to -1.
 */
public class CouponDO {

	public long id = -1;
	public String code = "";
	public int type = -1;
	public String title = "";
	public int status = -1;
	public long startTime = -1;
	public long endTime = -1;
	public long created = -1;
	public int amount = 0;
	public String name = "";
	public String description = "";
	public long expireTime = -1;
	public String shopName = "";
	public String remark = "";
	public int level = -1;
	public long updateTime = -1;
	public int count = 0;
	public List items = null;
	// 热门车主（api/fashionuser）的用户字段：id、name、level、type（认证）、items（车）之外的
	public String avatarUrl = "";
	public String bg = "";
	public String phone = "";
	public String email = "";
	public String password = "";
	public long qq = 0;
	public long sina = 0;
	public int sex = 0;
	public int ctweet = 0;
	public long cfan = 0;
	public long creply = 0;
	public int isDeleted = 0;
}
