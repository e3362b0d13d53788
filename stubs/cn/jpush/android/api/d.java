package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;

/**
 * Stand-in for the push SDK's alias-and-tags call, under the obfuscated name the app calls. The
 * real SDK registers them with the push server; this one keeps the last pair it was given.
 */
public class d {

	public static String alias = null;
	public static Set<String> tags = null;

	public static void a(Context context, String alias, Set<String> tags) {
		d.alias = alias;
		d.tags = tags;
	}
}
