package com.b.a;

/**
 * Stand-in for the payment SDK's result reader (obfuscated name): paid when the status is 9000.
 */
public class n {

	private final String status;

	public n(String result) {
		int start = result.indexOf("resultStatus={") + "resultStatus={".length();
		status = result.substring(start, result.indexOf("}", start));
	}

	/** paid */
	public boolean b() {
		return "9000".equals(status);
	}
}
