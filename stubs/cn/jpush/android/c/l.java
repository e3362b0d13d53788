package cn.jpush.android.c;

/**
 * Stand-in for the push SDK's log hooks (obfuscated name); they log nothing.
 */
public class l {

	public static void a() {
	}

	public static void b() {
	}
}
