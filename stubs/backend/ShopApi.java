package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service shops of the backend replacement: shops with their position, tags and brand, the brands'
 * texts, the shops' products (prices, details, reviews), contact texts by product type, and
 * orders. Seeded from seed.json key "shops": shops, brands ({bandId: [introduce, protection,
 * partner]}), contacts ({type: text}), products (app's product shape without "shop"), comments,
 * orders (stored as the app reads a bare order; product orders keep productId and get their
 * product when sent).
 */
public class ShopApi implements Backend.Area {

	static final LinkedHashMap<Integer, JSONObject> shops = new LinkedHashMap<Integer, JSONObject>();
	static final LinkedHashMap<Integer, JSONObject> products = new LinkedHashMap<Integer, JSONObject>();
	static final List<JSONObject> comments = new ArrayList<JSONObject>();
	static final List<JSONObject> orders = new ArrayList<JSONObject>();
	static JSONObject brands, contacts;

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** A product as the app reads it, with its shop. */
	static JSONObject product(JSONObject p) throws Exception {
		return new JSONObject(p.toString()).put("shop", shops.get(p.optInt("shopId")));
	}

	/** An order as the app reads it: bare (key orderCode) or inside create_order's reply (ordercode). */
	static JSONObject order(JSONObject o, boolean bare) throws Exception {
		JSONObject out = new JSONObject(o.toString());
		if (o.has("productId")) {
			out.put("product", product(products.get(o.optInt("productId"))));
		}
		if (!bare) {
			out.put("ordercode", out.remove("orderCode"));
		}
		return out;
	}

	public void load(JSONObject seed) throws Exception {
		JSONObject s = seed.getJSONObject("shops");
		shops.clear();
		products.clear();
		comments.clear();
		orders.clear();
		JSONArray list = s.getJSONArray("shops");
		for (int i = 0; i < list.length(); i++) {
			shops.put(list.getJSONObject(i).getInt("shopId"), list.getJSONObject(i));
		}
		list = s.getJSONArray("products");
		for (int i = 0; i < list.length(); i++) {
			products.put(list.getJSONObject(i).getInt("productId"), list.getJSONObject(i));
		}
		list = s.getJSONArray("comments");
		for (int i = 0; i < list.length(); i++) {
			comments.add(list.getJSONObject(i));
		}
		list = s.getJSONArray("orders");
		for (int i = 0; i < list.length(); i++) {
			orders.add(list.getJSONObject(i));
		}
		brands = s.getJSONObject("brands");
		contacts = s.getJSONObject("contacts");

		// shops of a city, each with its distance from the given position, nearest first
		Backend.route("/api/buz/shopList", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String province = r.data.optString("province"), city = r.data.optString("city");
				final boolean located = r.data.has("latitude") && r.data.has("longitude");
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject shop : shops.values()) {
					if (city.length() > 0 && !city.equals(shop.optString("city"))
							|| province.length() > 0 && !province.equals(shop.optString("province"))) {
						continue;
					}
					JSONArray images = shop.optJSONArray("images");
					JSONObject item = new JSONObject().put("serverId", shop.getInt("shopId"))
							.put("bandId", shop.optInt("bandId")).put("name", shop.optString("shopName"))
							.put("avar", images != null && images.length() > 0 ? images.getString(0) : "")
							.put("telephone", shop.optString("phone")).put("content", shop.optString("introduce"))
							.put("address", shop.optString("address")).put("province", shop.optString("province"))
							.put("city", shop.optString("city")).put("latitude", shop.getDouble("latitude"))
							.put("longitude", shop.getDouble("longitude")).put("tags", shop.optString("tags"));
					if (located) {
						item.put("distance", Math.round(ParkApi.distance(r.data.getDouble("latitude"), r.data.getDouble("longitude"),
								shop.getDouble("latitude"), shop.getDouble("longitude"))));
					}
					found.add(item);
				}
				if (located) {
					Collections.sort(found, new Comparator<JSONObject>() {
						public int compare(JSONObject a, JSONObject b) {
							return Long.compare(a.optLong("distance"), b.optLong("distance"));
						}
					});
				}
				return Backend.ok(new JSONArray(found));
			}
		});
		// a brand's text: descType 0 introduction, 1 service guarantee, 2 official partnership
		Backend.route("/api/buz/get_shop_desc", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray texts = brands.optJSONArray(r.data.optString("bandId"));
				String text = texts == null ? "" : texts.optString(r.data.optInt("descType", -1), "");
				return text.length() == 0 ? Backend.fail(1301, "暂无该品牌的介绍") : Backend.ok(text);
			}
		});
		Backend.route("/api/get_service_gar", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String text = contacts.optString(r.data.optString("type"), "");
				return text.length() == 0 ? Backend.fail(1304, "暂无联系方式") : Backend.ok(text);
			}
		});
		// the products of a shop
		Backend.route("/api/buz/get_products_by_filters", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject p : products.values()) {
					if (p.optInt("shopId") == r.data.optInt("shopId")) {
						list.put(product(p));
					}
				}
				return Backend.ok(list);
			}
		});
		// products by ids, "3" or "3,4"
		Backend.route("/api/buz/get_products_by_productIds", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONArray list = new JSONArray();
				for (String id : r.data.optString("productIds").split(",")) {
					JSONObject p = id.trim().matches("\\d+") ? products.get(Integer.valueOf(id.trim())) : null;
					if (p != null) {
						list.put(product(p));
					}
				}
				return Backend.ok(list);
			}
		});
		// a product's reviews, newest first, index counting pages from 1
		Backend.route("/api/buz/get_productcomments", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject c : comments) {
					if (c.optInt("productId") == r.data.optInt("productId")) {
						list.add(0, c);
					}
				}
				return Backend.ok(new JSONArray(Backend.page(list, r.data.optInt("index", 1) - 1, r.data.optInt("size", 10))));
			}
		});
		Backend.route("/api/buz/comment_product", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject p = products.get(r.data.optInt("productId"));
				String content = r.data.optString("content").trim();
				if (AccountApi.user(r.userId()) == null) {
					return Backend.fail(1001, "请先登录");
				} else if (p == null) {
					return Backend.fail(1302, "该服务不存在");
				} else if (content.length() == 0) {
					return Backend.fail(1303, "请输入评价内容");
				}
				comments.add(new JSONObject().put("id", comments.size() + 1).put("productId", p.getInt("productId"))
						.put("userId", r.userId()).put("content", content).put("created", now())
						.put("total", Math.round(r.data.optDouble("total", 0))).put("service", Math.round(r.data.optDouble("service", 0)))
						.put("attitude", Math.round(r.data.optDouble("attitude", 0))));
				p.put("crate", p.optInt("crate") + 1);
				return Backend.ok("");
			}
		});
		// a user's orders, newest first, all or of one status (1 unpaid, 2 paid); index counts pages from 0
		Backend.route("/api/buz/get_orders_by_userId", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (AccountApi.user(r.userId()) == null) {
					return Backend.fail(1001, "请先登录");
				}
				List<JSONObject> list = new ArrayList<JSONObject>();
				for (JSONObject o : orders) {
					if (o.optLong("userId") == r.userId()
							&& (!r.data.has("status") || o.optInt("status") == r.data.optInt("status"))) {
						list.add(0, order(o, true));
					}
				}
				return Backend.ok(new JSONArray(Backend.page(list, r.data.optInt("index"), r.data.optInt("size", 10))));
			}
		});
	}

	/**
	 * api/buz/create_order with a productId (the fines area's route hands it here): books the
	 * product (type 1) as an unpaid order and answers {paycontent, order}.
	 */
	static JSONObject createOrder(Backend.Request r) throws Exception {
		JSONObject p = products.get(r.data.optInt("productId"));
		if (AccountApi.user(r.userId()) == null) {
			return Backend.fail(1001, "请先登录");
		} else if (p == null) {
			return Backend.fail(1302, "该服务不存在");
		}
		int id = 1;
		for (JSONObject o : orders) {
			id = Math.max(id, o.getInt("orderId") + 1);
		}
		JSONObject discount = p.optJSONObject("discount");
		JSONObject o = new JSONObject().put("orderId", id).put("orderCode", String.valueOf(20130000 + id))
				.put("title", p.optString("title")).put("status", 1).put("userId", r.userId())
				.put("payType", r.data.optInt("payType")).put("type", 1).put("productId", p.getInt("productId"))
				.put("shopId", p.getInt("shopId")).put("topay_price", p.optInt("prepay"))
				.put("total_price", discount != null ? discount.optInt("discount") : p.optInt("wuyou_price"))
				.put("created", now());
		orders.add(o);
		String pay = "partner=\"2088000000000000\"&out_trade_no=\"" + o.getString("orderCode") + "\"&subject=\""
				+ o.getString("title") + "\"&total_fee=\"" + o.getInt("topay_price") + "\"";
		return Backend.ok(new JSONObject().put("paycontent", pay).put("order", order(o, false)));
	}
}
