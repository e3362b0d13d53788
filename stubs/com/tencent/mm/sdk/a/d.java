package com.tencent.mm.sdk.a;

/**
 * Stand-in for a WeChat SDK request (obfuscated name).
 */
public class d {

	/** transaction */
	public String a;
}
