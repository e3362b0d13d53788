/*
 * Same flow as the type 1 button, for account type 2. With a stored open id, token and unexpired
 * time, it looks up friends with type 2. Otherwise it hands the page and its handler to ApiClient
 * to authorize.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.FindFriendsTask;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import com.share.sdk.api.ApiClient;

import java.util.HashMap;

class FindFriendsTelentListener implements View.OnClickListener {
	final WyFindFriends friends;

	FindFriendsTelentListener(final WyFindFriends friends) {
		this.friends = friends;
	}

	@Override
	public void onClick(View arg0) {
		// If no aiche_userId is stored, page 14 opens on top and the click ends there.
		if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
			ActivityNavigator.getInstance().startPageKeepCurrent(14,null);
			return;
		}
		String accessToken = PrefsStore.getInstance().getString("telent_accessToken");
		String expiresIn = PrefsStore.getInstance().getString("telent_expires_in");
		// Needs open id, token and expiry all present; the expiry is a time in milliseconds, as on
		// the SinaShareAuth path.
		if (PrefsStore.getInstance().getString("telent_open_id") != null
				&& accessToken != null
				&& expiresIn != null
				&& System.currentTimeMillis() <= Long.parseLong(expiresIn)) {
			// Shared with FindFriendsSinaListener: both buttons reuse one HttpRequest and one
			// FindFriendsTask, so results from either reach friends.handler.
			if (friends.requestTask == null) {
				friends.requestTask = new HttpRequest();
			}
			if (friends.findFriendsRequest == null) {
				friends.findFriendsRequest = new FindFriendsTask();
				friends.findFriendsRequest.handler = friends.handler;
			}
			// The listener is reassigned before every start, so the shared request always reports
			// to the find-friends task.
			friends.requestTask.listener = friends.findFriendsRequest;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "2");// 腾讯空间
			friends.requestTask.startWith(params);
			LoadingDialog.showLoading();
		} else {
			// No lookup starts on this path; this click only asks for authorization.
			ApiClient.getInstance().authorize(friends, friends.handler);
		}
	}

}
