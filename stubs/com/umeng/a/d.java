package com.umeng.a;

/**
 * Stand-in for the update agent's listener interface (obfuscated name): status 0 update, 1 none,
 * 3 timeout.
 */
public interface d {

	void a(int status, e response);
}
