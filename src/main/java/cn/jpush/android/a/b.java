/*
 * Defines a message type (r_2 = 2) carrying an int a_4 and strings b, c, d and e read from JSON.
 * Parsing reads each field from the key in its slot of W, falls back to the defaults given to
 * optInt and optString, and returns true without calling the superclass parser. Handling first
 * calls service.a.a with h_2 and 995. Then a_4 0 passes the message to service.a.a only when
 * c.a.a(context) is true, a_4 1 goes to api.g.a, and other values build a string and call c.l.b.
 */
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

public final class b extends d {
	private static final String[] W;

    /**
     * Selects the branch taken in a(Context); only 0 and 1 have their own paths.
     */
    public int a_4;

    public String b;

    public String c;

    public String d;

    public String e;

    public String f;

	public b() {
		this.r_2 = 2;
	}

	@Override
	public final void a(Context context) {
		cn.jpush.android.c.l.a();
		cn.jpush.android.service.a.a(this.h_2, 995, context);
		
		// With a_4 0 and c.a.a false, nothing follows the 995 call.
		if (this.a_4 == 0) {
			if (cn.jpush.android.c.a.a(context))
				cn.jpush.android.service.a.a(context, this);
			return;
		}
		if (this.a_4 == 1) {
			cn.jpush.android.api.g.a(context, this);
			return;
		}
		
		new StringBuilder(W[5]).append(this.a_4).toString();
		cn.jpush.android.c.l.b();
	}

	@Override
	public final boolean a(Context context, JSONObject json) {
		cn.jpush.android.c.l.a();
		// Slots of W used as keys: 1 for a_4, 0 for b, 4 for c, 2 for e and 3 for d.
		this.a_4 = json.optInt(W[1], 0);
		this.b = json.optString(W[0], "");
		this.c = json.optString(W[4], "");
		this.e = json.optString(W[2], "");
		this.d = json.optString(W[3], "");
		// The result is true whether or not any key was present.
		return true;
	}
	
	// Decodes the XOR-obfuscated string table
	static {
		// Fills six slots in order. Stage -1 writes slot 0, and each stage s from 0 to 3 writes
		// slot s + 1 and advances. Stage 4 writes slot 5 and publishes the array as W.
		String[] values = new String[6];
		int index = 0;
		String encoded = "";
		int stage = -1;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int skipXor;
			// A single-char input goes straight to the XOR step; longer input meets the length
			// check first, then alternates one XOR with one check.
			if (length <= 1) {
				skipXor = 0;
			} else {
				skipXor = 1;
			}
			while (true) {
				if (skipXor == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// Keys repeat every five positions, so position 7 takes the case-2 key
						// because 7 % 5 = 2.
						switch (keyPos % 5) {
						case 0:
							key = 60;
							break;
						case 1:
							key = 109;
							break;
						case 2:
							key = 83;
							break;
						case 3:
							key = 5;
							break;
						default:
							key = 46;
							break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyPos + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
					skipXor = 1;
					continue;
				}
				if (length <= pos) {
					// Interning means equal decoded strings share one instance.
					String decoded = new String(chars).intern();
					switch (stage) {
					case 0:
						values[index] = decoded;
						index = 2;
						encoded = "";
						stage = 1;
						continue decode;
					case 1:
						values[index] = decoded;
						index = 3;
						encoded = "";
						stage = 2;
						continue decode;
					case 2:
						values[index] = decoded;
						index = 4;
						encoded = "";
						stage = 3;
						continue decode;
					case 3:
						values[index] = decoded;
						index = 5;
						encoded = "";
						stage = 4;
						continue decode;
					case 4:
						values[index] = decoded;
						// W is assigned only here, after the sixth slot is written.
						W = values;
						break decode;
					default:
						values[index] = decoded;
						index = 1;
						encoded = "";
						stage = 0;
						continue decode;
					}
				}
				skipXor = 0;
			}
		}
	}
}
