package com.share.sina.net;

/**
 * Stand-in for the bundled Weibo client's request parameters; the stand-in runner sends nothing,
 * so none are kept.
 */
public class RequestParams {

	public void add(String key, String value) {
	}
}
