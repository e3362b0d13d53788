package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's base message entity (obfuscated name), with the fields and methods
 * that the project's entities b and aa use.
 */
public abstract class d {

	/** message kind */
	public int r_2;
	/** message id */
	public String h_2;
	public String d_3;
	public String e;

	/** handles the message */
	public abstract void a(Context context);

	/** reads the message from its JSON */
	public abstract boolean a(Context context, JSONObject json);
}
