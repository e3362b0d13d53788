package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts area of the backend replacement: posts (pictures, voice clip, place), their comments and
 * replies, likes and the follow check. This class holds the one store of posts (post(), posts(),
 * addPost()); other areas list posts from it in the app's shape with tweet(), and a user's posts
 * with postsOf(). A post record:
 * tweetId, userId, content, images, audio, audiolen, latitude, longitude, formatted_address,
 * created (seconds), likes (ids of the users who like it). A comment is a record of the same
 * shape whose replyId is its post and replycommentId the comment it answers; post and comment ids
 * are one sequence. Users, follows and fans counts are AccountApi's (UserApi follows and unfollows).
 * Seed key "posts":
 * {"posts": [...], "comments": [...]}.
 */
public class PostApi implements Backend.Area {

	static final LinkedHashMap<Long, JSONObject> posts = new LinkedHashMap<Long, JSONObject>();
	static final LinkedHashMap<Long, JSONObject> comments = new LinkedHashMap<Long, JSONObject>();
	static long next = 1;

	public static JSONObject post(long tweetId) {
		return posts.get(tweetId);
	}

	public static Collection<JSONObject> posts() {
		return posts.values();
	}

	/** Stores a new post with the next id, now as its time, and the fields given; returns it. */
	public static JSONObject addPost(JSONObject fields) throws Exception {
		JSONObject post = record(fields);
		posts.put(post.getLong("tweetId"), post);
		JSONObject author = AccountApi.user(post.optLong("userId"));
		if (author != null) {
			author.put("ctweet", author.optInt("ctweet") + 1);
		}
		return post;
	}

	static JSONObject record(JSONObject fields) throws Exception {
		JSONObject r = new JSONObject().put("tweetId", next).put("userId", 0).put("content", "")
				.put("images", new JSONArray()).put("audio", "").put("audiolen", 0).put("latitude", "")
				.put("longitude", "").put("formatted_address", "").put("replyId", 0).put("replycommentId", 0)
				.put("created", System.currentTimeMillis() / 1000).put("likes", new JSONArray());
		Backend.putAll(r, fields);
		next = Math.max(next, r.getLong("tweetId")) + 1;
		return r;
	}

	/** A post or comment in the app's shape, as the user me sees it. */
	public static JSONObject tweet(JSONObject r, long me) throws Exception {
		JSONObject t = new JSONObject(r.toString());
		JSONArray likes = (JSONArray) t.remove("likes");
		JSONArray likeList = new JSONArray();
		boolean liked = false;
		for (int i = 0; i < likes.length(); i++) {
			liked |= likes.getLong(i) == me;
			JSONObject u = AccountApi.userinfo(likes.getLong(i));
			if (u != null) {
				likeList.put(u);
			}
		}
		int count = 0;
		for (JSONObject c : comments.values()) {
			count += c.getLong("replyId") == r.getLong("tweetId") ? 1 : 0;
		}
		t.put("userinfo", AccountApi.userinfo(r.getLong("userId"))).put("like_list", likeList).put("amilike", liked)
				.put("clike", likes.length()).put("ccomment", count).put("cimages", t.getJSONArray("images").length());
		JSONObject answered = comments.get(r.optLong("replycommentId"));
		if (answered != null) {
			t.put("replycomment", new JSONObject().put("tweetId", answered.getLong("tweetId"))
					.put("userinfo", AccountApi.userinfo(answered.getLong("userId"))));
		}
		return t;
	}

	/** Page index (of size) of the records (newest first) as {tweets, totalcount}. */
	static JSONObject page(List<JSONObject> records, Backend.Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject record : Backend.page(records, r.data.optInt("index", 0), r.data.optInt("size", 10))) {
			list.put(tweet(record, r.userId()));
		}
		return new JSONObject().put("tweets", list).put("totalcount", records.size());
	}

	/** A user's posts, newest first, paged by the request's index and size. */
	static JSONObject postsOf(long target, Backend.Request r) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject post : posts.values()) {
			if (post.getLong("userId") == target) {
				mine.add(0, post);
			}
		}
		return page(mine, r);
	}

	/** Text or voice of a new post or comment: content, or audio with its length. */
	static JSONObject body(Backend.Request r) throws Exception {
		JSONObject b = new JSONObject().put("userId", r.userId()).put("content", r.data.optString("content").trim());
		if (r.data.optString("audio").length() > 0) {
			b.put("audio", r.data.optString("audio")).put("audiolen", r.data.optInt("audiolen"));
		}
		return b;
	}

	public void load(JSONObject seed) throws Exception {
		posts.clear();
		comments.clear();
		next = 1;
		JSONObject area = seed.getJSONObject("posts");
		JSONArray list = area.getJSONArray("posts");
		for (int i = 0; i < list.length(); i++) {
			addPost(list.getJSONObject(i));
		}
		list = area.getJSONArray("comments");
		for (int i = 0; i < list.length(); i++) {
			JSONObject comment = record(list.getJSONObject(i));
			comments.put(comment.getLong("tweetId"), comment);
		}

		// publish: images (addresses from /api/upload_image), content or audio+audiolen, and
		// longitude+latitude unless donotlocate; answers the new id and the text to share
		Backend.route("/api/new_tweet", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (AccountApi.user(r.userId()) == null) {
					return Backend.fail(1004, "请先登录");
				}
				JSONObject fields = body(r);
				if (fields.getString("content").length() > 140) {
					return Backend.fail(2002, "字数不能超过140");
				}
				if (fields.getString("content").length() == 0 && !fields.has("audio")) {
					return Backend.fail(2003, "请输入内容或录一段语音");
				}
				JSONArray images = r.data.optJSONArray("images");
				fields.put("images", images == null ? new JSONArray() : images);
				if (!r.data.optBoolean("donotlocate")) {
					fields.put("longitude", r.data.optString("longitude")).put("latitude", r.data.optString("latitude"));
				}
				JSONObject post = addPost(fields);
				String text = post.getString("content").length() > 0 ? post.getString("content") : "发布了一段语音";
				return Backend.ok(new JSONObject().put("tweetId", post.getLong("tweetId"))
						.put("sharecontent", text + " http://203.0.113.1/tweet/" + post.getLong("tweetId")));
			}
		});
		Backend.route("/api/get_tweets_by_targetId", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				return Backend.ok(postsOf(r.data.optLong("targetId"), r));
			}
		});
		// the posts of the given ids, in the order given; unknown ids are left out
		Backend.route("/api/get_tweets_by_ids", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray ids = r.data.optJSONArray("ids");
				JSONArray list = new JSONArray();
				for (int i = 0; ids != null && i < ids.length(); i++) {
					JSONObject post = posts.get(ids.optLong(i));
					if (post != null) {
						list.put(tweet(post, r.userId()));
					}
				}
				return Backend.ok(new JSONObject().put("tweets", list).put("totalcount", list.length()));
			}
		});
		// a post with one page of its comments, newest first
		Backend.route("/api/get_comments", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject post = posts.get(r.data.optLong("tweetId"));
				if (post == null) {
					return Backend.fail(2001, "帖子不存在");
				}
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject c : comments.values()) {
					if (c.getLong("replyId") == post.getLong("tweetId")) {
						list.add(0, c);
					}
				}
				JSONObject page = page(list, r);
				return Backend.ok(new JSONObject().put("tweet", tweet(post, r.userId()))
						.put("count", page.get("totalcount")).put("list", page.get("tweets")));
			}
		});
		// a comment on replyId (answering replycommentId when given), text or voice
		Backend.route("/api/new_comment", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject me = AccountApi.user(r.userId());
				if (me == null) {
					return Backend.fail(1004, "请先登录");
				}
				JSONObject post = posts.get(r.data.optLong("replyId"));
				if (post == null) {
					return Backend.fail(2001, "帖子不存在");
				}
				JSONObject fields = body(r).put("replyId", post.getLong("tweetId"))
						.put("replycommentId", r.data.optLong("replycommentId"));
				if (fields.getString("content").length() == 0 && !fields.has("audio")) {
					return Backend.fail(2003, "请输入评价内容");
				}
				JSONObject comment = record(fields);
				comments.put(comment.getLong("tweetId"), comment);
				me.put("creply", me.optLong("creply") + 1);
				return Backend.ok(new JSONObject().put("tweetId", comment.getLong("tweetId")));
			}
		});
		Backend.route("/api/get_likes_by_tweetId", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject post = posts.get(r.data.optLong("tweetId"));
				if (post == null) {
					return Backend.fail(2001, "帖子不存在");
				}
				JSONArray likes = post.getJSONArray("likes"), users = new JSONArray();
				for (int i = 0; i < likes.length(); i++) {
					JSONObject u = AccountApi.userinfo(likes.getLong(i));
					if (u != null) {
						users.put(u.put("amifollow", AccountApi.follows(r.userId(), u.getLong("userId"))));
					}
				}
				return Backend.ok(new JSONObject().put("likes", users));
			}
		});
		// like: 2008 when the user likes it already; unlike: 2009 when they did not
		Backend.route("/api/like_it", like(true));
		Backend.route("/api/unlike_it", like(false));
		// whether user a follows user b: ok, or 4006
		Backend.route("/api/user/is_a_follow_b", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (AccountApi.follows(r.data.optLong("a"), r.data.optLong("b"))) {
					return Backend.ok(new JSONObject());
				}
				return Backend.fail(4006, "未关注");
			}
		});
	}

	static Backend.Api like(final boolean like) {
		return new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (AccountApi.user(r.userId()) == null) {
					return Backend.fail(1004, "请先登录");
				}
				JSONObject post = posts.get(r.data.optLong("tweetId"));
				if (post == null) {
					return Backend.fail(2001, "帖子不存在");
				}
				int at = Backend.indexOf(post.getJSONArray("likes"), r.userId());
				if (like && at >= 0) {
					return Backend.fail(2008, "已经赞过了");
				}
				if (!like && at < 0) {
					return Backend.fail(2009, "还没有赞过");
				}
				if (like) {
					post.getJSONArray("likes").put(r.userId());
				} else {
					post.getJSONArray("likes").remove(at);
				}
				return Backend.ok(new JSONObject());
			}
		};
	}
}
