package com.share.sina.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Stand-in for the bundled Weibo client's token keeper: saves the token and its expiry time (ms)
 * in the preferences file "sina_token".
 */
public class TokenStore {

	public static void save(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sina_token", Context.MODE_PRIVATE).edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.commit();
	}
}
