/*
 * Starts a friend lookup for account type 1, or its authorization when no usable token is stored.
 * The stored token and expiry decide which one runs. A lookup sends a FindFriendsTask through the
 * page's HttpRequest with type 1.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.FindFriendsTask;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import com.share.sdk.auth.SinaShareAuth;

import java.util.HashMap;

class FindFriendsSinaListener implements View.OnClickListener {
	final WyFindFriends friends;

	FindFriendsSinaListener(final WyFindFriends friends) {
		this.friends = friends;
	}
	@Override
	public void onClick(View view) {
		// If no aiche_userId is stored, page 14 opens and neither a lookup nor an authorization
		// happens.
		if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
			ActivityNavigator.getInstance().startPageKeepCurrent(14,null);
			return;
		}
		String accessToken = PrefsStore.getInstance().getString("sina_accessToken");
		String expiresIn = PrefsStore.getInstance().getString("sina_expires_in");
		// expiresIn holds an absolute time in milliseconds and is compared with the clock. Once
		// now passes it, or when either value is missing, SinaShareAuth.authorize runs instead of
		// the lookup.
		if (accessToken != null && expiresIn != null
				&& System.currentTimeMillis() <= Long.parseLong(expiresIn)) {
			// These two objects are shared with FindFriendsTelentListener on the same page, so
			// whichever button runs first creates them and binds the handler.
			if (friends.requestTask == null) {
				friends.requestTask = new HttpRequest();
			}
			if (friends.findFriendsRequest == null) {
				friends.findFriendsRequest = new FindFriendsTask();
				friends.findFriendsRequest.handler = friends.handler;
			}
			friends.requestTask.listener = friends.findFriendsRequest;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "1");// 新浪微博
			friends.requestTask.startWith(params);
			LoadingDialog.showLoading();

		} else {
			// 跳转认证登录页面
			SinaShareAuth.getInstance().authorize(friends, friends.handler);
		}

	}

}
