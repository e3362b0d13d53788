/*
 * A single shared session whose first getInstance loads the saved profile and the customer-service
 * phone before returning it. refreshUserInfo reloads both values from storage; mailFee starts at 0
 * and is assigned elsewhere.
 */
package car.server;

import car.server.dispatch.MessageBroadcaster;
import car.server.dispatch.SimpleBroadcaster;
import car.server.model.UserOrderInfo;
import car.server.model.index.PrefsStore;

/**
 * 当前用户的会话：保存的车辆、收货地址、电话（userProfile），邮寄费用和客服电话
 */
public class UserSession {

	private static UserSession instance = null;
	public UserOrderInfo userProfile = new UserOrderInfo();
	public int mailFee = 0;
	public String kfTelephone = null;
	public MessageBroadcaster requestManager = new SimpleBroadcaster();

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
			// Loaded only once, at creation; changes to the stored data show up only after a later
			// refreshUserInfo.
			instance.refreshUserInfo();
		}
		return instance;
	}

	/*
	 * 重新读取保存的车辆、地址、电话和客服电话
	 */
	public void refreshUserInfo() {
		userProfile.load();
		kfTelephone = PrefsStore.getInstance().getString("kfServerTelephone");
	}
}
