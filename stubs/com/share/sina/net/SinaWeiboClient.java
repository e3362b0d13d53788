package com.share.sina.net;

/**
 * Stand-in for the Weibo client bundled with the app (an old Weibo SDK copy): holds the app key,
 * the API address and the access token that requests go out with.
 */
public class SinaWeiboClient {

	public static String API_SERVER = "https://api.weibo.com/2/";

	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static SinaWeiboClient instance = null;

	private AccessToken accessToken = null;

	public static synchronized SinaWeiboClient getInstance() {
		if (instance == null) {
			instance = new SinaWeiboClient();
		}
		return instance;
	}

	public static String getAppKey() {
		return APP_KEY;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}
}
