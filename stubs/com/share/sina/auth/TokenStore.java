package com.share.sina.auth;

import android.content.Context;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Stand-in for the bundled Weibo client's token keeper. Nothing in the app reads a saved token back
 * from it, so the stand-in stores nothing.
 */
public class TokenStore {

	public static void save(Context context, Oauth2AccessToken token) {
	}
}
