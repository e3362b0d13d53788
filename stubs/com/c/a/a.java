package com.c.a;

import android.content.Context;

/**
 * Stand-in for the analytics agent that the app calls under this obfuscated name. The real agent
 * sends usage events to its vendor; this one records nothing and returns.
 */
public class a {

	/** page paused */
	public static void a(Context context) {
	}

	/** page resumed */
	public static void b(Context context) {
	}

	/** start of a session */
	public static void c(Context context) {
	}

	/** error reporting on */
	public static void f(Context context) {
	}

	/** event */
	public static void a(Context context, String event) {
	}

	/** event with a label */
	public static void b(Context context, String event, String label) {
	}
}
