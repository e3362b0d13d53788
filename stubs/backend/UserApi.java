package backend;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's own account on the backend replacement: profile updates, follows (with the fans
 * counts), friends found through Weibo or QQ and phone verification by SMS code. Works on
 * AccountApi's user store. The SMS gateway is not rebuilt: each code issued is kept here (codes,
 * by mobile number) and printed instead of sent.
 */
public class UserApi implements Backend.Area {

	/** The last code sent to each mobile number. */
	public static final HashMap<String, String> codes = new HashMap<String, String>();

	static final String[] PROFILE = { "uname", "avatar", "bg", "email", "password" };

	public void load(JSONObject seed) throws Exception {
		codes.clear();

		Backend.route("/api/user/update", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				for (String key : PROFILE) {
					if (r.data.has(key) && !r.data.isNull(key)) {
						u.put(key, r.data.getString(key));
					}
				}
				if (r.data.has("sex")) {
					u.put("sex", r.data.optInt("sex"));
				}
				return Backend.ok(u);
			}
		});
		Backend.route("/api/user/fan_him", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				return follow(r, true);
			}
		});
		Backend.route("/api/user/unfollow", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				return follow(r, false);
			}
		});
		// friends from Weibo (type 1) or QQ (type 2): the other users who signed in with it
		Backend.route("/api/user/findfriends", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String key = "2".equals(r.data.optString("type")) ? "qq" : "sina";
				JSONArray list = new JSONArray();
				for (JSONObject u : AccountApi.users()) {
					if (u.optLong(key) != 0 && u.optLong("userId") != r.userId()) {
						JSONObject friend = AccountApi.userinfo(u.optLong("userId"));
						list.put(friend.put("amifollow", AccountApi.follows(r.userId(), u.optLong("userId"))));
					}
				}
				return Backend.ok(list);
			}
		});
		// without "code": sends a new 6-digit code to the mobile; with it: checks the code and
		// gives the mobile to the user
		Backend.route("/api/send/sms/validatecode", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String mobile = r.data.optString("mobile");
				if (!mobile.matches("\\d{11}")) {
					return Backend.fail(1006, "请输入11位手机号码！");
				}
				if (!r.data.has("code")) {
					String code = String.format("%06d", new Random().nextInt(1000000));
					codes.put(mobile, code);
					System.out.println("SMS to " + mobile + ": 验证码 " + code);
					return Backend.ok("");
				}
				JSONObject u = AccountApi.user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				if (!r.data.optString("code").equals(codes.get(mobile))) {
					return Backend.fail(1005, "验证码错误");
				}
				codes.remove(mobile);
				u.put("phone", mobile);
				return Backend.ok("");
			}
		});
	}

	/** The caller follows (or stops following) user fansId; the target's fans count follows. */
	static JSONObject follow(Backend.Request r, boolean on) throws Exception {
		JSONObject me = AccountApi.user(r.userId());
		JSONObject him = AccountApi.user(r.data.optLong("fansId"));
		if (me == null || him == null) {
			return Backend.fail(1004, "用户不存在");
		}
		long id = him.getLong("userId");
		if (AccountApi.follows(me.getLong("userId"), id) == on) {
			return on ? Backend.fail(4005, "已经关注过了") : Backend.fail(4007, "已经取消关注了");
		}
		JSONArray follows = me.optJSONArray("follows");
		if (follows == null) {
			follows = new JSONArray();
			me.put("follows", follows);
		}
		if (on) {
			follows.put(id);
		} else {
			follows.remove(Backend.indexOf(follows, id));
		}
		him.put("cfan", him.optLong("cfan") + (on ? 1 : -1));
		return Backend.ok("");
	}
}
