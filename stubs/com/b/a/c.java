package com.b.a;

import android.app.Activity;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Stand-in for the payment SDK's helper (obfuscated name): the pay component counts as present,
 * and with no merchant key here the "signature" is the content's SHA-1 in Base64.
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
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(content.getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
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
