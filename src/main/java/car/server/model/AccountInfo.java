/*
 * Serializable; each string starts empty and both flags start false, so a field the server leaves
 * out never reads as null.
 */
package car.server.model;

import java.io.Serializable;

/**
 * 帐号的认证信息（api/user/get_account）：各平台绑定的名称、车牌，以及是否已认证
 */
public class AccountInfo implements Serializable {

	public String aichewutou = "";
	public String chepai = "";
	public String sina = "";
	public String qq = "";
	public String phone = "";
	public boolean key = false;
	public boolean xingshizheng = false;
}
