package backend;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Accounts and users of the backend replacement: sign-up/e-mail login, Weibo and QQ login, account
 * info and a user's home page. The users are kept here, in the app's JSON shape of a user
 * (userId, uname, avatar, bg, sex, isAuth, lv, phone, email, password, qq, sina, ctweet, cfan,
 * creply, created, isDeleted, cars), seeded from seed.json key "accounts"; other areas read and
 * change them through user(), users() and addUser(), and show them through userinfo(). Kept
 * besides: "openid" (QQ), "follows" (ids the user follows) and the account checks "aichewutou",
 * "chepai", "key", "xingshizheng".
 */
public class AccountApi implements Backend.Area {

	static final LinkedHashMap<Long, JSONObject> users = new LinkedHashMap<Long, JSONObject>();

	/** The user with this id, or null. */
	public static JSONObject user(long userId) {
		return users.get(userId);
	}

	public static Collection<JSONObject> users() {
		return users.values();
	}

	/** Stores a new user with the next id and the fields the app reads; returns it. */
	public static JSONObject addUser(JSONObject fields) throws Exception {
		long id = 1;
		for (long key : users.keySet()) {
			id = Math.max(id, key + 1);
		}
		JSONObject u = new JSONObject().put("userId", id).put("uname", "").put("avatar", "").put("bg", "")
				.put("sex", 0).put("isAuth", 0).put("lv", 1).put("phone", "").put("email", "")
				.put("password", "").put("qq", 0).put("sina", 0).put("ctweet", 0).put("cfan", 0)
				.put("creply", 0).put("created", System.currentTimeMillis()).put("isDeleted", 0)
				.put("cars", new JSONArray());
		Backend.putAll(u, fields);
		users.put(id, u);
		return u;
	}

	/** Whether user a follows user b. */
	public static boolean follows(long a, long b) {
		JSONObject u = user(a);
		JSONArray ids = u == null ? null : u.optJSONArray("follows");
		return ids != null && Backend.indexOf(ids, b) >= 0;
	}

	/** A user as others see them: a copy of the account without its password, or null. */
	static JSONObject userinfo(long userId) throws Exception {
		JSONObject u = user(userId);
		if (u == null) {
			return null;
		}
		u = new JSONObject(u.toString());
		u.remove("password");
		return u;
	}

	static JSONObject find(String key, Object value) {
		for (JSONObject u : users.values()) {
			if (String.valueOf(value).equals(u.optString(key))) {
				return u;
			}
		}
		return null;
	}

	public void load(JSONObject seed) throws Exception {
		users.clear();
		JSONArray list = seed.optJSONObject("accounts").optJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			JSONObject u = list.getJSONObject(i);
			users.put(u.getLong("userId"), u);
		}

		// e-mail login: the first login with an e-mail creates the account
		Backend.route("/api/user/signup", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String email = r.data.optString("email"), password = r.data.optString("password");
				if (email.length() == 0 || password.length() == 0) {
					return Backend.fail(1001, "请输入用户名和密码");
				}
				JSONObject u = find("email", email);
				if (u == null) {
					u = addUser(new JSONObject().put("email", email).put("password", password));
				} else if (!password.equals(u.optString("password"))) {
					return Backend.fail(1002, "密码错误");
				}
				return Backend.ok(new JSONObject().put("userId", u));
			}
		});
		Backend.route("/api/sina/login", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				long sid = r.data.optLong("sid");
				if (sid == 0 || r.data.optString("token").length() == 0) {
					return Backend.fail(1003, "微博授权无效");
				}
				JSONObject u = find("sina", sid);
				if (u == null) {
					u = addUser(new JSONObject().put("sina", sid));
				}
				return Backend.ok(new JSONObject().put("userinfo", new JSONArray().put(u)));
			}
		});
		Backend.route("/api/qq/login", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String openid = r.data.optString("openid");
				if (openid.length() == 0 || r.data.optString("token").length() == 0) {
					return Backend.fail(1003, "QQ授权无效");
				}
				JSONObject u = find("openid", openid);
				if (u == null) {
					u = addUser(new JSONObject().put("openid", openid));
					u.put("qq", u.getLong("userId"));
				}
				return Backend.ok(new JSONObject().put("userinfo", u));
			}
		});
		Backend.route("/api/user/get_account", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				return Backend.ok(new JSONObject().put("aichewutou", u.optString("aichewutou"))
						.put("chepai", u.optString("chepai"))
						.put("sina", u.optLong("sina") == 0 ? "" : u.optString("sina"))
						.put("qq", u.optLong("qq") == 0 ? "" : u.optString("qq"))
						.put("key", u.optBoolean("key")).put("phone", u.optString("phone"))
						.put("xingshizheng", u.optBoolean("xingshizheng")));
			}
		});
		// a user's home page: the user, whether the caller follows them (1, or 2 when both follow)
		// and their posts as the posts area lists them
		Backend.route("/api/user/get_his_info", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				long target = r.data.optLong("targetId", r.userId());
				JSONObject u = user(target);
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				JSONObject home = new JSONObject(u.toString());
				long me = r.userId();
				home.put("relation", follows(me, target) ? (follows(target, me) ? 2 : 1) : 0);
				JSONObject posts = PostApi.postsOf(target, r);
				home.put("tweets", posts.get("tweets")).put("totalcount", posts.get("totalcount"));
				return Backend.ok(home);
			}
		});
	}
}
