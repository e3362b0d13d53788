package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's notification entity (obfuscated name) that the project's aa extends.
 */
public abstract class h extends d {

	public int W;
	public String Y;

	@Override
	public boolean a(Context context, JSONObject json) {
		return true;
	}
}
