/*
 * Serializable holder of order fields and user-page fields with no parsing of its own.
 */
package car.server.model;

import java.io.Serializable;
import java.util.List;

/**
 * Defaults: qq -1, strings empty, numbers 0, products null, items unset.
 */
public class OrderInfoDO implements Serializable{
	
	public long qq = -1; 
	public String bg = ""; 
	public int isAuth = 0; 
	public String title = ""; 

	public long createdTime = 0; 
	
	public long payTime = 0; 
	/**
	 * Prices here are long, wider than the int totalPrice and topayPrice in OrderDO.
	 */
	public long totalPrice = 0;
	public long topayPrice = 0; 
	public int payType = 0; 
	public String content = ""; 
	public long userId = 0;
	public int shopId = 0;
	public String extra = ""; 
	public int type=0; 
	public int paidStatus=0;
	
	public List products=null;
	public List items;

	// 用户主页（api/user/get_his_info）：isAuth 为认证，shops 为车，tweets 为帖子
	public int level = 0;
	public String nickname = "";
	public String avatarUrl = "";
	public int gender = 0;
	public long fansCount = 0;
	public int relation = 0;
	public String phone = "";
	public long ctweet = 0;
	public long created = 0;
	public long creply = 0;
	public int totalcount = 0;
	public List shops = null;
	public List tweets = null;

}
