package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feed area of the backend replacement: the life tab's lists.
 * api/fashiontweets {type, category, index, size}: the stored posts, "hot" ones of a category
 * (0 interior, 1 refit; most liked first, then most commented, then newest) or the "latest" of all
 * (newest first), page "index" of "size", as data {count, list}.
 * api/fashionuser {index, size}: the users (AccountApi's store), most active first (their stored
 * posts plus their replies), page "index" of "size", as data [users].
 * The posts are kept here (posts(), addPost(), tweet()); the posts area adds the ones it creates.
 * A stored post is a post in the app's JSON shape (tweetId, userId, content, images, audio,
 * audiolen, created, ccomment, …) plus "likes" (ids of the users who like it) and "category"
 * (-1: in no hot list). Seed key "feed": {"posts": [...]}.
 */
public class FeedApi implements Backend.Area {

	static final ArrayList<JSONObject> posts = new ArrayList<JSONObject>();

	public static List<JSONObject> posts() {
		return posts;
	}

	/** The stored post with this id, or null. */
	public static JSONObject post(long tweetId) {
		for (JSONObject p : posts) {
			if (p.optLong("tweetId") == tweetId) {
				return p;
			}
		}
		return null;
	}

	/** Stores a new post with the next id (unless given) and the fields the app reads; returns it. */
	public static JSONObject addPost(JSONObject fields) throws Exception {
		long id = 1;
		for (JSONObject p : posts) {
			id = Math.max(id, p.getLong("tweetId") + 1);
		}
		long now = System.currentTimeMillis();
		JSONObject p = new JSONObject().put("tweetId", id).put("userId", 0).put("typeId", 0).put("content", "")
				.put("images", new JSONArray()).put("audio", "").put("audiolen", 0).put("formatted_address", "")
				.put("latitude", "").put("longitude", "").put("created", now).put("updated", now)
				.put("ccomment", 0).put("isDeleted", 0).put("likes", new JSONArray()).put("category", -1);
		for (Iterator<String> keys = fields.keys(); keys.hasNext();) {
			String key = keys.next();
			p.put(key, fields.get(key));
		}
		p.put("cimages", p.getJSONArray("images").length());
		posts.add(p);
		return p;
	}

	/** A stored post as the app reads it, for the user me: author, likers, like count, amilike. */
	public static JSONObject tweet(JSONObject post, long me) throws Exception {
		JSONObject t = new JSONObject(post.toString());
		JSONArray likes = post.getJSONArray("likes"), likers = new JSONArray();
		boolean liked = false;
		for (int i = 0; i < likes.length(); i++) {
			JSONObject u = AccountApi.user(likes.getLong(i));
			if (u != null) {
				likers.put(u);
			}
			liked |= likes.getLong(i) == me;
		}
		t.put("userinfo", AccountApi.user(post.optLong("userId")));
		return t.put("like_list", likers).put("clike", likes.length()).put("amilike", liked);
	}

	static int activity(JSONObject user) {
		int n = user.optInt("creply");
		for (JSONObject p : posts) {
			if (p.optLong("userId") == user.optLong("userId") && p.optInt("isDeleted") == 0) {
				n++;
			}
		}
		return n;
	}

	/** The page "index" of "size" items of a list. */
	static <T> List<T> page(List<T> all, JSONObject data, int size) {
		size = data.optInt("size", size);
		int from = Math.min(all.size(), data.optInt("index") * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	public void load(JSONObject seed) throws Exception {
		posts.clear();
		JSONArray list = seed.optJSONObject("feed").optJSONArray("posts");
		for (int i = 0; list != null && i < list.length(); i++) {
			addPost(list.getJSONObject(i));
		}

		Backend.route("/api/fashiontweets", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				final boolean hot = "hot".equals(r.data.optString("type"));
				int category = r.data.optInt("category");
				ArrayList<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : posts) {
					if (p.optInt("isDeleted") == 0 && (!hot || p.optInt("category") == category)) {
						found.add(p);
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						int c = 0;
						if (hot) {
							c = b.optJSONArray("likes").length() - a.optJSONArray("likes").length();
							if (c == 0) {
								c = b.optInt("ccomment") - a.optInt("ccomment");
							}
						}
						return c != 0 ? c : Long.compare(b.optLong("created"), a.optLong("created"));
					}
				});
				JSONArray tweets = new JSONArray();
				for (JSONObject p : page(found, r.data, 10)) {
					tweets.put(tweet(p, r.userId()));
				}
				return Backend.ok(new JSONObject().put("count", found.size()).put("list", tweets));
			}
		});
		Backend.route("/api/fashionuser", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				ArrayList<JSONObject> users = new ArrayList<JSONObject>(AccountApi.users());
				Collections.sort(users, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						int c = activity(b) - activity(a);
						return c != 0 ? c : Long.compare(a.optLong("userId"), b.optLong("userId"));
					}
				});
				return Backend.ok(new JSONArray(page(users, r.data, 15)));
			}
		});
	}
}
