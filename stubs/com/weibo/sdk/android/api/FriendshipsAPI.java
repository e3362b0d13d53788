package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK 2.x friendships API: the mutual friends of the local test account
 * (uid from the system property weibo.uid, as Weibo grants it) are the names in the system
 * property weibo.friends (comma separated, none by default); other users have none. The page comes
 * back later on the main thread as Weibo's user-list JSON (users: id, idstr, name, screen_name;
 * total_number).
 */
public class FriendshipsAPI {

	private final Oauth2AccessToken accessToken;

	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** mutual friends of uid, count a page, pages from 1 */
	public void bilateral(long uid, int count, int page, final RequestListener listener) {
		String[] names = System.getProperty("weibo.friends", "").split(",");
		boolean mine = String.valueOf(uid).equals(System.getProperty("weibo.uid", "1000001"))
				&& accessToken.isSessionValid();
		final JSONObject reply = new JSONObject();
		try {
			JSONArray users = new JSONArray();
			int total = 0;
			for (int i = 0; mine && i < names.length; i++) {
				if (names[i].length() > 0 && total++ >= (page - 1) * count && users.length() < count) {
					users.put(new JSONObject().put("id", 2000000 + i).put("idstr", String.valueOf(2000000 + i))
							.put("name", names[i]).put("screen_name", names[i]));
				}
			}
			reply.put("users", users).put("total_number", total);
		} catch (Exception e) {
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(reply.toString());
			}
		});
	}
}
