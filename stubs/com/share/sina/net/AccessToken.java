package com.share.sina.net;

/**
 * Stand-in for the bundled Weibo client's access token: the token (its secret is not needed here).
 */
public class AccessToken {

	private final String token;

	public AccessToken(String token, String secret) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
