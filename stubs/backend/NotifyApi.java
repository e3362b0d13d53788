package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Server notifications of the backend replacement: configure.do answers a configuration file by
 * name; "android_notify" is the list of messages the app shows at their time. Seeded from
 * seed.json key "notify" ({file name: [{id, message, after}]}, after = milliseconds from the
 * server's start to the message's time).
 */
public class NotifyApi implements Backend.Area {

	/** Messages by file name: {id, time (ms, as text), message}. */
	static final HashMap<String, List<JSONObject>> files = new HashMap<String, List<JSONObject>>();

	public void load(JSONObject seed) throws Exception {
		files.clear();
		JSONObject notify = seed.optJSONObject("notify");
		long now = System.currentTimeMillis();
		for (Iterator<String> names = notify.keys(); names.hasNext();) {
			String name = names.next();
			JSONArray list = notify.getJSONArray(name);
			for (int i = 0; i < list.length(); i++) {
				JSONObject m = list.getJSONObject(i);
				add(name, m.getString("id"), now + m.getLong("after"), m.getString("message"));
			}
		}
		Backend.route("/configure.do", new Backend.Api() {
			public Object call(Backend.Request request) throws Exception {
				List<JSONObject> list = files.get(request.data.optString("fileName"));
				if (list == null) {
					return Backend.fail(404, "没有这个配置");
				}
				JSONObject configure = new JSONObject().put("notifyList", new JSONArray(list));
				return Backend.ok(new JSONObject().put("configure", configure.toString()));
			}
		});
	}

	/** Adds a message to a file, whose messages stay in the order of their time. */
	public static void add(String file, String id, long time, String message) throws Exception {
		if (!files.containsKey(file)) {
			files.put(file, new ArrayList<JSONObject>());
		}
		List<JSONObject> list = files.get(file);
		int at = 0;
		while (at < list.size() && Long.parseLong(list.get(at).getString("time")) <= time) {
			at++;
		}
		list.add(at, new JSONObject().put("id", id).put("time", String.valueOf(time)).put("message", message));
	}
}
