/*
 * Serializable holder of a user's fields, all public and given non-null defaults (empty strings,
 * zeros, an empty list), so a partly filled object never yields a null string or a null cars list.
 * It has no logic; callers read and write the fields directly.
 */
package com.share.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器的用户（登录、评论、点赞、关注列表里的用户），字段名与服务器的 JSON 相同；cars 为 ShopRecord 列表。
 * 好友列表另有 amIFollow（amifollow）；微博好友列表只填 id、idstr、profileName、sign、description、avatar。
 */
public class UserInfo implements Serializable {

	public long userId = 0;
	public String uname = "";
	public String avatar = "";
	public String bg = "";
	public int sex = 0;
	public int isAuth = 0;
	public int lv = 0;
	public String phone = "";
	public String email = "";
	public String password = "";
	public long qq = 0;
	public long sina = 0;
	public int ctweet = 0;
	public long cfan = 0;
	public long creply = 0;
	public long created = 0;
	public int isDeleted = 0;
	public List cars = new ArrayList();
	public boolean amIFollow = false;
	public String nickname = "";
	public int extraValue = 0;
	public long id = 0;
	public String idstr = "";
	public String profileName = "";
	public String sign = "";
	public String description = "";
}
