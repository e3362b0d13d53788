package com.tencent.mm.sdk.a;

/**
 * Stand-in for the WeChat SDK's API (obfuscated name): WeChat counts as installed, the app
 * registers, and each request is accepted.
 */
public class b {

	/** register the app */
	public boolean a(String appId) {
		return true;
	}

	/** WeChat installed */
	public boolean a() {
		return true;
	}

	/** send a request */
	public boolean a(d request) {
		return true;
	}
}
