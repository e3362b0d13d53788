package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feed area of the backend replacement: the life tab's lists, from the posts area's store of posts
 * (PostApi) and the users (AccountApi).
 * api/fashiontweets {type, category, index, size}: "hot" posts of a category (0 interior, 1 refit;
 * most liked first, then most commented, then newest) or the "latest" of all posts (newest first),
 * page "index" of "size", as data {count, list}.
 * api/fashionuser {index, size}: the users, most active first (their posts and replies), page
 * "index" of "size", as data [users].
 * Which posts are in a hot list is this area's: categories (post id to category), seeded from
 * key "feed": {"categories": {"<tweetId>": 0 or 1}}; other posts are only in the latest list.
 */
public class FeedApi implements Backend.Area {

	public static final HashMap<Long, Integer> categories = new HashMap<Long, Integer>();

	public void load(JSONObject seed) throws Exception {
		categories.clear();
		JSONObject seeded = seed.getJSONObject("feed").getJSONObject("categories");
		for (Iterator<String> ids = seeded.keys(); ids.hasNext();) {
			String id = ids.next();
			categories.put(Long.valueOf(id), seeded.getInt(id));
		}

		Backend.route("/api/fashiontweets", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				final boolean hot = "hot".equals(r.data.optString("type"));
				Integer category = r.data.optInt("category");
				ArrayList<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject post : PostApi.posts()) {
					if (!hot || category.equals(categories.get(post.getLong("tweetId")))) {
						found.add(PostApi.tweet(post, r.userId()));
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						int c = hot ? b.optInt("clike") - a.optInt("clike") : 0;
						c = c != 0 || !hot ? c : b.optInt("ccomment") - a.optInt("ccomment");
						return c != 0 ? c : Long.compare(b.optLong("created"), a.optLong("created"));
					}
				});
				return Backend.ok(new JSONObject().put("count", found.size())
						.put("list", new JSONArray(Backend.page(found, r.data.optInt("index"), r.data.optInt("size", 10)))));
			}
		});
		Backend.route("/api/fashionuser", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				ArrayList<JSONObject> users = new ArrayList<JSONObject>();
				for (JSONObject u : AccountApi.users()) {
					users.add(AccountApi.userinfo(u.getLong("userId")));
				}
				Collections.sort(users, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						int c = b.optInt("ctweet") + b.optInt("creply") - a.optInt("ctweet") - a.optInt("creply");
						return c != 0 ? c : Long.compare(a.optLong("userId"), b.optLong("userId"));
					}
				});
				return Backend.ok(new JSONArray(Backend.page(users, r.data.optInt("index"), r.data.optInt("size", 15))));
			}
		});
	}
}
