package com.share.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.b;

import org.json.JSONObject;

import car.server.model.index.PrefsStore;

/**
 * Stand-in for the app's QQ client (it wraps the QQ open SDK, which is not to be had). Signing in
 * grants a local test account with no dialog: open id, token and expires_in (seconds) come from
 * the system properties qq.openid, qq.token and qq.expires_in, with defaults. A grant stores
 * telent_open_id, telent_accessToken and telent_expires_in (expiry time, ms) and sends 1000003 to
 * the handler; an empty token sends 1000004. The open API answers user/get_simple_userinfo with
 * the nickname from qq.nickname; sharing is accepted.
 */
public class ApiClient {

	private static ApiClient instance = null;
	private b uiListener = null;

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public static ApiClient getClient() {
		return getInstance();
	}

	public static ApiClient getLoginInstance() {
		return getInstance();
	}

	public void loginWithQq(Activity activity, Handler handler) {
		authorize(activity, handler);
	}

	public void authorize(Activity activity, Handler handler) {
		handler.sendEmptyMessage(grant() ? 1000003 : 1000004);
	}

	public void reAuth(Activity activity, String scope, b listener) {
		grant();
	}

	boolean grant() {
		String token = System.getProperty("qq.token", "qq-test-token");
		if (token.length() == 0) {
			return false;
		}
		long expires = Long.parseLong(System.getProperty("qq.expires_in", "7776000"));
		PrefsStore.getInstance().put("telent_open_id", System.getProperty("qq.openid", "qq-test-openid"));
		PrefsStore.getInstance().put("telent_accessToken", token);
		PrefsStore.getInstance().put("telent_expires_in", String.valueOf(System.currentTimeMillis() + expires * 1000));
		return true;
	}

	public b getUiListener() {
		return uiListener;
	}

	public void request(String graphPath, Bundle params, String method, final b listener, final Object state) {
		uiListener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.a(new JSONObject().put("ret", 0)
							.put("nickname", System.getProperty("qq.nickname", "QQ车友"))
							.put("figureurl_qq_2", ""), state);
				} catch (Exception e) {
					listener.a(e, state);
				}
			}
		});
	}

	public void share(Activity activity, byte[] image, String text, String lon, String lat) {
	}
}
