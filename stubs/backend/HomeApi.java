package backend;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Center tab and settings area of the backend replacement, seeded from seed.json key "home":
 * api/tweets (the home items: "items" with the app's item fields plus "group", and "userId" for an
 * item only its user sees), api/recommend (recommended "apps" by system), api/advice (stores the
 * user's advice), api/helper (one of the "activities"), api/user/recommend_friends (users the
 * caller does not follow yet, from the accounts area) and /apk/<name> (the new version's package,
 * "apk": {name, size}; the new-version item links to it at this server's own address, because the
 * app downloads it with its own HTTP client, not through the JVM proxy).
 */
public class HomeApi implements Backend.Area {

	public static final ArrayList<JSONObject> advices = new ArrayList<JSONObject>();
	static JSONObject seed = null;
	public static byte[] apk = null;

	public void load(JSONObject all) throws Exception {
		seed = all.getJSONObject("home");
		advices.clear();
		apk = zip(file().getString("name"), file().getInt("size"));

		// home items the caller may see, in groups "1".."n"; "0" is never read by the app
		Backend.route("/api/tweets", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject groups = new JSONObject().put("0", false);
				JSONArray items = seed.getJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = new JSONObject(items.getJSONObject(i).toString());
					if (item.optLong("userId") != 0 && item.optLong("userId") != r.userId()) {
						continue;
					}
					if (item.optInt("typeId") == 4) {
						item.put("downloadUrl", apkUrl());
					}
					String group = item.getString("group");
					if (!groups.has(group)) {
						groups.put(group, new JSONArray());
					}
					groups.getJSONArray(group).put(item);
				}
				for (int g = 1; g <= seed.getInt("groups"); g++) {
					if (!groups.has(String.valueOf(g))) {
						groups.put(String.valueOf(g), false);
					}
				}
				return Backend.ok(groups);
			}
		});
		Backend.route("/api/recommend", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray apps = seed.getJSONArray("apps");
				JSONArray list = new JSONArray();
				for (int i = 0; i < apps.length(); i++) {
					if (apps.getJSONObject(i).getString("system").equals(r.data.optString("system"))) {
						list.put(apps.getJSONObject(i));
					}
				}
				return Backend.ok(list);
			}
		});
		Backend.route("/api/advice", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String text = r.data.optString("advice").trim();
				if (text.length() == 0) {
					return Backend.fail(1, "请输入您的建议");
				}
				JSONObject advice = new JSONObject().put("id", advices.size() + 1).put("userId", r.userId())
						.put("advice", text).put("created", System.currentTimeMillis() / 1000);
				advices.add(advice);
				return Backend.ok(new JSONObject().put("id", advice.getInt("id")));
			}
		});
		// the activity under "activities" at the top level, as the app reads it
		Backend.route("/api/helper", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray list = seed.getJSONArray("activities");
				for (int i = 0; i < list.length(); i++) {
					if (list.getJSONObject(i).optString("activityId").equals(r.data.optString("activityId"))) {
						return Backend.ok("").put("activities", new JSONArray().put(list.getJSONObject(i)));
					}
				}
				return Backend.fail(1, "活动不存在");
			}
		});
		// users under "users" at the top level, as the friends page reads them
		Backend.route("/api/user/recommend_friends", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject u : AccountApi.users()) {
					long id = u.getLong("userId");
					if (id != r.userId() && !AccountApi.follows(r.userId(), id)) {
						list.put(AccountApi.userinfo(id).put("amifollow", false));
					}
				}
				return Backend.ok("").put("users", list);
			}
		});
		Backend.route("/apk/", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (!r.path.equals("/apk/" + file().getString("name"))) {
					return Backend.fail(404, "no such file");
				}
				return apk;
			}
		});
	}

	static JSONObject file() throws Exception {
		return seed.getJSONObject("apk");
	}

	/** Where the new version's package is served. */
	public static String apkUrl() throws Exception {
		return "http://127.0.0.1:" + Backend.port + "/apk/" + file().getString("name");
	}

	/** The package: a zip holding one entry of the given size. */
	static byte[] zip(String name, int size) throws Exception {
		byte[] content = new byte[size];
		new Random(size).nextBytes(content);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("classes.dex"));
		zip.write(content);
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}
}
