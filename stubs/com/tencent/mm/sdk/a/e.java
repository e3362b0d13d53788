package com.tencent.mm.sdk.a;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's API factory (obfuscated name).
 */
public class e {

	public static b a(Context context, String appId) {
		return new b();
	}
}
