/*
 * Runs the Weibo SDK's authorization dialog for an activity and reports the outcome to a handler
 * as one of two message codes. On success the token and its expiry are written to PrefsStore
 * before the success message is sent, so the handler can read them when it runs. The class is a
 * lazily created, process-wide singleton.
 */
package com.share.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import car.server.model.index.PrefsStore;

/**
 * 新浪微博授权：授权成功后保存 sina_accessToken、sina_expires_in（过期时间，毫秒）、sina_expores（原始有效期），
 * 并向 handler 发送 1000001，失败发送 1000002
 */
public class SinaShareAuth {

	private static SinaShareAuth instance = null;

	/**
	 * Synchronized so that two threads calling this at the same moment cannot create two
	 * instances.
	 */
	public static synchronized SinaShareAuth getInstance() {
		if (instance == null) {
			instance = new SinaShareAuth();
		}
		return instance;
	}

	public void authorize(Activity activity, final Handler handler) {
		Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://carapp.example/sina/callback").authorize(activity, new WeiboAuthListener() {
			public void onComplete(Bundle values) {
				String expires = values.getString("expires_in");
				Oauth2AccessToken token = new Oauth2AccessToken(values.getString("access_token"), expires);
				// A token the SDK does not consider valid is reported like any other failure, and
				// nothing is stored.
				if (!token.isSessionValid()) {
					handler.sendEmptyMessage(1000002);
					return;
				}
				PrefsStore.getInstance().put("sina_accessToken", token.getToken());
				// sina_expires_in holds the absolute expiry time that the token computes, while
				// sina_expores keeps the raw expires_in string exactly as received.
				PrefsStore.getInstance().put("sina_expires_in", String.valueOf(token.getExpiresTime()));
				PrefsStore.getInstance().put("sina_expores", expires);
				handler.sendEmptyMessage(1000001);
			}

			public void onError(WeiboDialogError e) {
				handler.sendEmptyMessage(1000002);
			}

			public void onWeiboException(WeiboException e) {
				handler.sendEmptyMessage(1000002);
			}

			public void onCancel() {
				handler.sendEmptyMessage(1000002);
			}
		});
	}
}
