/*
 * Defines a message type (r_2 = 3) whose handling depends on an integer W read from JSON. Parsing
 * runs the superclass parser first and then reads W from the key in slot 0 of ae, defaulting to 0.
 * Handling passes the message to service.a.a when l.a on d_3, e and the context returns true.
 * Otherwise W 1 starts the activity built by c.a.a, W 0 goes to api.g.a, and any other value only
 * builds a string and calls c.l.b.
 */
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

public final class aa extends h {
	private static final String[] ae;

	public aa() {
		this.r_2 = 3;
		this.Y = null;
	}

	@Override
	public final void a(Context context) {
		cn.jpush.android.c.l.a();
		if (l.a(this.d_3, this.e, context)) {
			cn.jpush.android.service.a.a(context, this);
			return;
		}
		
		if (this.W == 1) {
			context.startActivity(cn.jpush.android.c.a.a(context, this, true));
			return;
		}
		if (this.W == 0) {
			cn.jpush.android.api.g.a(context, this, true, true);
			return;
		}
		new StringBuilder(ae[1]).append(this.W).toString();
		cn.jpush.android.c.l.b();
	}

	@Override
	public final boolean a(Context context, JSONObject json) {
		cn.jpush.android.c.l.a();
		boolean result = super.a(context, json);
		// W is read whatever super.a returned, and that result is passed back unchanged.
		this.W = json.optInt(ae[0], 0);
		return result;
	}
	
	// Decodes the XOR-obfuscated string table
	static {
		// Fills ae in two passes. Each pass XORs every char with a key chosen by its position mod
		// 5, interns the result and stores it at index. Stage -1 writes slot 0 and moves to slot
		// 1, and stage 0 writes slot 1 and publishes the array.
		String[] values = new String[2];
		String encoded = "";
		int stage = -1;
		String[] table = values;
		int index = 0;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos;
			int skipXor;
			if (length <= 1) {
				pos = 0;
				skipXor = 0;
			} else {
				pos = 0;
				skipXor = 1;
			}
			while (true) {
				if (skipXor == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						switch (keyPos % 5) {
						case 0:
							key = 7;
							break;
						case 1:
							key = 47;
							break;
						case 2:
							key = 46;
							break;
						case 3:
							key = 67;
							break;
						default:
							key = 48;
							break;
						}
						// One char is converted per visit before control returns to the length
						// check; position 6 takes the case-1 key since 6 % 5 = 1.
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
				// Once pos reaches the length, every char has been converted, and stage decides
				// whether to start the next slot or finish.
				if (length <= pos) {
					String decoded = new String(chars).intern();
					switch (stage) {
					case 0:
						values[index] = decoded;
						// ae is assigned only here, after both slots hold values.
						ae = table;
						break decode;
					default:
						values[index] = decoded;
						encoded = "";
						index = 1;
						values = table;
						stage = 0;
						continue decode;
					}
				}
				skipXor = 0;
			}
		}
	}

}
