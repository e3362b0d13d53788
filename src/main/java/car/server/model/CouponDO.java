/*
 * Flat holder of coupon fields plus user fields, with no parsing code of its own; a -1 default
 * marks a numeric value that is not yet set.
 */
package car.server.model;

import java.util.List;

public class CouponDO {

	public long userId = -1;
	public String code = "";
	public int isAuth = -1;
	public String title = "";
	public int status = -1;
	public long startTime = -1;
	public long endTime = -1;
	public long created = -1;
	/**
	 * amount and count start at 0 rather than -1.
	 */
	public int amount = 0;
	public String uname = "";
	public String description = "";
	public long expireTime = -1;
	public String shopName = "";
	public String remark = "";
	public int lv = -1;
	public long updateTime = -1;
	public int count = 0;
	/**
	 * An untyped List that stays null until assigned, so it must be checked before iterating.
	 */
	public List cars = null;
	// 热门车主（api/fashionuser）的用户字段：userId、uname、lv、isAuth（认证）、cars（车）之外的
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
