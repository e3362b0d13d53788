package backend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cars area of the backend replacement. The car catalogue (seed key "cars": brands with logos,
 * series, models; brand and series names carry one leading index character, as do the names in a
 * car's "carinfo", where a model's is a blank), the plates of each user ("plates"), and the cars of
 * each user, kept in the user's "cars" in AccountApi's store (type 0 models, 1 followed series,
 * 2 the user's own car; seeded from "usercars"). api/pic_auth
 * sets the user's checks: type 1 key photo → "key", 2 licence photo → "xingshizheng", 3 plate →
 * "chepai" (and isAuth).
 */
public class CarApi implements Backend.Area {

	static JSONArray brands, series, models;
	static final ArrayList<JSONObject> plates = new ArrayList<JSONObject>();

	public void load(JSONObject seed) throws Exception {
		JSONObject cars = seed.getJSONObject("cars");
		brands = cars.getJSONArray("brands");
		series = cars.getJSONArray("series");
		models = cars.getJSONArray("models");
		plates.clear();
		for (int i = 0; i < cars.getJSONArray("plates").length(); i++) {
			plates.add(cars.getJSONArray("plates").getJSONObject(i));
		}
		JSONArray seeded = cars.getJSONArray("usercars");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject c = seeded.getJSONObject(i);
			add(AccountApi.user(c.getLong("userId")), c.getInt("type"), new JSONArray().put(c.optLong("seriesId", c.optLong("modelId"))));
		}

		// brands page by page {size, index}; a brand's series {brandId}; a series' models {seriesId}
		Backend.route("/api/get_car_model", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (r.data.has("seriesId")) {
					return Backend.ok(select(models, "seriesId", r.data.optLong("seriesId")));
				}
				if (r.data.has("brandId")) {
					return Backend.ok(select(series, "brandId", r.data.optLong("brandId")));
				}
				int size = r.data.optInt("size", 10), index = r.data.optInt("index", 0);
				JSONArray page = new JSONArray();
				for (int i = index * size; i < Math.min(brands.length(), (index + 1) * size); i++) {
					page.put(brands.get(i));
				}
				return Backend.ok(page);
			}
		});
		Backend.route("/api/user/get_his_cars", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				return Backend.ok(select(u.getJSONArray("cars"), "type", r.data.optLong("type")));
			}
		});
		// {type 1, seriesId: id or [ids]} follows series; {type 0 / 2, modelId} adds a model / sets my car
		Backend.route("/api/user/add_car", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				int type = r.data.optInt("type");
				String key = type == 1 ? "seriesId" : "modelId";
				JSONArray ids = r.data.optJSONArray(key);
				String error = add(u, type, ids != null ? ids : new JSONArray().put(r.data.optLong(key)));
				return error == null ? Backend.ok("成功") : Backend.fail(2001, error);
			}
		});
		// {type 0, modelId} or {type 1, seriesId}
		Backend.route("/api/user/del_car", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				int type = r.data.optInt("type");
				String key = type == 1 ? "seriesId" : "modelId";
				JSONArray cars = u == null ? new JSONArray() : u.getJSONArray("cars");
				for (int i = 0; i < cars.length(); i++) {
					JSONObject car = cars.getJSONObject(i);
					if (car.optInt("type") == type && car.optLong(key) == r.data.optLong(key)) {
						cars.remove(i);
						return Backend.ok("成功");
					}
				}
				return Backend.fail(2002, "没有这个车型");
			}
		});
		// up to nine series the user does not follow yet: {id, name, logo}
		Backend.route("/api/user/recommend_cars", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				JSONArray list = new JSONArray();
				for (int i = 0; u != null && i < series.length() && list.length() < 9; i++) {
					JSONObject s = series.getJSONObject(i);
					if (find(select(u.getJSONArray("cars"), "type", 1), "seriesId", s.getLong("seriesId")) == null) {
						list.put(new JSONObject().put("id", s.getLong("seriesId")).put("name", s.getString("name").substring(1).trim())
								.put("logo", find(brands, "brandId", s.getLong("brandId")).getString("logo")));
					}
				}
				return Backend.ok(list);
			}
		});
		Backend.route("/api/user/get_chepai", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject p : plates) {
					if (p.getLong("userId") == r.userId()) {
						list.put(p);
					}
				}
				return Backend.ok(list);
			}
		});
		Backend.route("/api/pic_auth", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject u = AccountApi.user(r.userId());
				if (u == null) {
					return Backend.fail(1004, "用户不存在");
				}
				int type = r.data.optInt("type");
				if (type == 3) {
					String plate = r.data.optString("card_code");
					boolean mine = false;
					for (JSONObject p : plates) {
						mine |= p.getLong("userId") == u.getLong("userId") && p.getString("chepai").equals(plate);
					}
					if (!mine) {
						return Backend.fail(3001, "没有这个车牌");
					}
					u.put("chepai", plate);
				} else if (r.data.optString("pic_url").length() == 0) {
					return Backend.fail(3002, "请上传照片");
				} else {
					u.put(type == 1 ? "key" : "xingshizheng", true);
				}
				u.put("isAuth", 1);
				return Backend.ok("成功");
			}
		});
	}

	/** Adds cars of one type to the user; returns the error text, or null when all were added. */
	static String add(JSONObject u, int type, JSONArray ids) throws Exception {
		JSONArray cars = u.getJSONArray("cars");
		JSONArray mine = select(cars, "type", type);
		if (type == 1 && mine.length() + ids.length() > 5) {
			return "您最多只能关注5个车型";
		}
		ArrayList<JSONObject> added = new ArrayList<JSONObject>();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject m = type == 1 ? null : find(models, "modelId", ids.getLong(i));
			JSONObject s = find(series, "seriesId", m != null ? m.getLong("seriesId") : ids.getLong(i));
			if (s == null || type != 1 && m == null) {
				return "没有这个车型";
			}
			if (type != 2 && find(mine, type == 1 ? "seriesId" : "modelId", ids.getLong(i)) != null) {
				return "您已添加过此车型";
			}
			JSONObject b = find(brands, "brandId", s.getLong("brandId"));
			JSONObject car = new JSONObject().put("brand", b.get("name")).put("brandId", b.get("brandId"))
					.put("series", s.get("name")).put("seriesId", s.get("seriesId"))
					.put("year", m == null ? "" : m.get("year")).put("yearId", m == null ? 0 : m.get("yearId"))
					.put("model", m == null ? "" : m.get("name")).put("modelId", m == null ? 0 : m.get("modelId"));
			JSONObject info = new JSONObject(car.toString()).put("logo", b.get("logo")).put("name", b.get("name"))
					.put("s.name", s.get("name")).put("m.name", m == null ? "" : " " + m.get("name"));
			added.add(car.put("type", type).put("userId", u.get("userId")).put("isPrimary", type == 2 ? 1 : 0)
					.put("created", System.currentTimeMillis()).put("carinfo", info));
		}
		for (int i = cars.length() - 1; type == 2 && i >= 0; i--) {
			if (cars.getJSONObject(i).optInt("type") == 2) {
				cars.remove(i);
			}
		}
		for (JSONObject car : added) {
			long id = 1;
			for (JSONObject other : AccountApi.users()) {
				for (int i = 0; i < other.getJSONArray("cars").length(); i++) {
					id = Math.max(id, other.getJSONArray("cars").getJSONObject(i).optLong("id") + 1);
				}
			}
			cars.put(car.put("id", id));
		}
		return null;
	}

	/** The entries of the list whose key has this value. */
	static JSONArray select(JSONArray list, String key, long value) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).optLong(key) == value) {
				found.put(list.getJSONObject(i));
			}
		}
		return found;
	}

	static JSONObject find(JSONArray list, String key, long value) throws Exception {
		JSONArray found = select(list, key, value);
		return found.length() == 0 ? null : found.getJSONObject(0);
	}
}
