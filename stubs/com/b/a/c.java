package com.b.a;

import android.app.Activity;

/**
 * Stand-in for the payment SDK's helper (obfuscated name): the pay component counts as present,
 * and with no merchant key here the signature is empty (nothing checks it).
 */
public class c {

	public c(Activity activity) {
	}

	/** sign type parameter */
	public String d() {
		return "sign_type=\"RSA\"";
	}

	/** signature of the content */
	public String a(String signType, String content) {
		return "";
	}

	/** pay component installed */
	public boolean a() {
		return true;
	}

	/** pay component ready */
	public boolean b() {
		return true;
	}
}
