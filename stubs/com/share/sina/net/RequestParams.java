package com.share.sina.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the bundled Weibo client's request parameters, kept in the order added.
 */
public class RequestParams {

	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}
}
