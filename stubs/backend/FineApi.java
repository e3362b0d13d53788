package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Traffic fines area of the backend replacement: the regions' rules, violations by plate, fee orders
 * (pay fines by proxy) and their shipping addresses, kept in memory and seeded from seed.json key
 * "fines":
 * regions [{province, city, check (1 engine no., 2 frame no., 3 both, 4 neither), handleChange (mail
 * fee), pay (proxy payment allowed), tel}], cars [{chepai, vno, eno, province, city, violations
 * [{id, regname, violtime, violroad, famount, fee, porint}]}], orders [{orderId, userId, chepai,
 * weizhangids, postAmount, opStat (0 unpaid, 1/2 paid, 3/9 done), created, finished}].
 * A fee order's totalAmount is its service fees, charge its fines, postAmount its mail fee.
 */
public class FineApi implements Backend.Area {

	static final ArrayList<JSONObject> regions = new ArrayList<JSONObject>();
	static final LinkedHashMap<String, JSONObject> cars = new LinkedHashMap<String, JSONObject>();
	static final LinkedHashMap<Integer, JSONObject> orders = new LinkedHashMap<Integer, JSONObject>();

	/** The fee orders, oldest first. */
	public static Collection<JSONObject> orders() {
		return orders.values();
	}

	static JSONObject region(String province, String city) {
		for (JSONObject r : regions) {
			if (r.optString("province").equals(province) && r.optString("city").equals(city)) {
				return r;
			}
		}
		return null;
	}

	/** The violation with this id and the car it belongs to, or null. */
	static JSONObject[] violation(String id) {
		for (JSONObject car : cars.values()) {
			JSONArray list = car.optJSONArray("violations");
			for (int i = 0; i < list.length(); i++) {
				if (list.optJSONObject(i).optString("id").equals(id)) {
					return new JSONObject[] { list.optJSONObject(i), car };
				}
			}
		}
		return null;
	}

	/** The order holding this violation, or null. */
	static JSONObject orderOf(String id) {
		for (JSONObject order : orders.values()) {
			JSONArray ids = order.optJSONArray("weizhangids");
			for (int i = 0; i < ids.length(); i++) {
				if (ids.optString(i).equals(id)) {
					return order;
				}
			}
		}
		return null;
	}

	static JSONArray violations(JSONObject order) {
		JSONArray list = new JSONArray();
		JSONArray ids = order.optJSONArray("weizhangids");
		for (int i = 0; i < ids.length(); i++) {
			list.put(violation(ids.optString(i))[0]);
		}
		return list;
	}

	static int sum(JSONArray violations, String key) {
		int total = 0;
		for (int i = 0; i < violations.length(); i++) {
			total += violations.optJSONObject(i).optInt(key);
		}
		return total;
	}

	/** An order as the my-orders list reads it (PayOrder). */
	static JSONObject payOrder(JSONObject order) throws Exception {
		JSONArray list = violations(order);
		return new JSONObject().put("id", String.valueOf(order.getInt("orderId"))).put("times", list.length())
				.put("createTime", String.valueOf(order.optLong("created"))).put("totalAmount", sum(list, "fee"))
				.put("charge", sum(list, "famount")).put("postAmount", order.optInt("postAmount"))
				.put("opStat", order.optInt("opStat")).put("notifyUrl", "").put("sign", "");
	}

	static boolean done(JSONObject order) {
		return order.optInt("opStat") == 3 || order.optInt("opStat") == 9;
	}

	public void load(JSONObject seed) throws Exception {
		JSONObject fines = seed.optJSONObject("fines");
		regions.clear();
		cars.clear();
		orders.clear();
		JSONArray list = fines.optJSONArray("regions");
		for (int i = 0; i < list.length(); i++) {
			regions.add(list.getJSONObject(i));
		}
		list = fines.optJSONArray("cars");
		for (int i = 0; i < list.length(); i++) {
			cars.put(list.getJSONObject(i).getString("chepai"), list.getJSONObject(i));
		}
		list = fines.optJSONArray("orders");
		for (int i = 0; i < list.length(); i++) {
			orders.put(list.getJSONObject(i).getInt("orderId"), list.getJSONObject(i));
		}

		// what the region asks of a car, its mail fee, whether fines are paid by proxy, its phone
		Backend.route("/api/buz/weizhang_filter", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject region = region(r.data.optString("province"), r.data.optString("city"));
				if (region == null) {
					return Backend.fail(2001, "该地区暂未开通违章查询");
				}
				return Backend.ok(new JSONObject().put("check", region.getInt("check"))
						.put("handleChange", region.getInt("handleChange")).put("pay", region.getBoolean("pay"))
						.put("tel", region.getString("tel")));
			}
		});
		// a plate's violations; the frame and engine numbers the region asks for must match (-4)
		Backend.route("/api/buz/checkout_weizhang", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				String plate = r.data.optString("chepai").toUpperCase();
				if (plate.length() == 0) {
					return Backend.fail(2002, "请输入车牌号");
				}
				JSONObject region = region(r.data.optString("province"), r.data.optString("city"));
				if (region == null) {
					return Backend.fail(2001, "该地区暂未开通违章查询");
				}
				JSONArray items = new JSONArray();
				JSONObject car = cars.get(plate);
				if (car != null) {
					int check = region.getInt("check");
					boolean engine = check == 1 || check == 3, frame = check == 2 || check == 3;
					if (engine && !car.getString("eno").equalsIgnoreCase(r.data.optString("eno"))
							|| frame && !car.getString("vno").equalsIgnoreCase(r.data.optString("vno"))) {
						return Backend.fail(-4, "车牌号与车架号不匹配");
					}
					// fines already paid through an order are no longer listed
					JSONArray list = car.getJSONArray("violations");
					for (int i = 0; i < list.length(); i++) {
						JSONObject order = orderOf(list.getJSONObject(i).getString("id"));
						if (order == null || order.optInt("opStat") == 0) {
							items.put(list.getJSONObject(i));
						}
					}
				}
				return Backend.ok(new JSONObject().put("items", items));
			}
		});
		// an unpaid fee order for no-point fines, with the region's mail fee when mailed; an order
		// of a product (productId) is the shops area's
		Backend.route("/api/buz/create_order", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				if (r.data.has("productId")) {
					return ShopApi.createOrder(r);
				}
				if (AccountApi.user(r.userId()) == null) {
					return Backend.fail(1004, "用户不存在");
				}
				Object raw = r.data.opt("weizhangids");
				JSONArray ids = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray(String.valueOf(raw));
				if (ids.length() == 0) {
					return Backend.fail(3001, "请选择罚单");
				}
				JSONObject car = null;
				for (int i = 0; i < ids.length(); i++) {
					JSONObject[] found = violation(ids.getString(i));
					if (found == null || found[0].optInt("porint") > 0) {
						return Backend.fail(3001, "罚单不能代缴");
					}
					if (orderOf(ids.getString(i)) != null) {
						return Backend.fail(3002, "罚单已在订单中");
					}
					car = found[1];
				}
				int id = 1;
				for (int key : orders.keySet()) {
					id = Math.max(id, key + 1);
				}
				JSONObject address = r.data.optJSONObject("address");
				JSONObject region = region(car.optString("province"), car.optString("city"));
				JSONObject order = new JSONObject().put("orderId", id).put("userId", r.userId())
						.put("chepai", car.getString("chepai")).put("weizhangids", ids)
						.put("postAmount", address != null && region != null ? region.getInt("handleChange") : 0)
						.put("opStat", 0).put("created", System.currentTimeMillis());
				if (address != null) {
					order.put("address", address);
				}
				orders.put(id, order);
				JSONArray list = violations(order);
				return Backend.ok(new JSONObject().put("paycontent", "").put("order", new JSONObject()
						.put("orderId", id).put("ordercode", "WZ" + id).put("status", 1).put("userId", r.userId())
						.put("payType", 1).put("type", 2).put("created", order.getLong("created"))
						.put("total_price", sum(list, "famount") + sum(list, "fee") + order.getInt("postAmount"))
						.put("chepai", car.getString("chepai")).put("weizhangids", ids.join(","))
						.put("weizhangs", list)));
			}
		});
		// what the payment component is handed for an unpaid order of the user
		Backend.route("/api/buz/get_paycontent", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject order = orders.get(r.data.optInt("orderId"));
				if (order == null || order.optLong("userId") != r.userId()) {
					return Backend.fail(3004, "订单不存在");
				}
				if (order.optInt("opStat") != 0) {
					return Backend.fail(3005, "订单已支付");
				}
				JSONObject o = payOrder(order);
				int total = o.getInt("totalAmount") + o.getInt("charge") + o.getInt("postAmount");
				return Backend.ok("partner=\"2088000000000000\"&out_trade_no=\"WZ" + order.getInt("orderId")
						+ "\"&subject=\"违章代缴\"&body=\"" + o.getInt("times") + "次不扣分罚单\"&total_fee=\"" + total
						+ "\"&notify_url=\"http://203.0.113.2:8080/fee/notify.do\"");
			}
		});
		// the user's fee orders, newest first, paged; isAll false = the unpaid ones
		Backend.route("/fee/queryOrderList.do", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				boolean all = !"false".equals(r.data.optString("isAll"));
				ArrayList<JSONObject> mine = new ArrayList<JSONObject>();
				for (JSONObject order : orders.values()) {
					if (order.optLong("userId") == r.userId() && (all || order.optInt("opStat") == 0)) {
						mine.add(0, order);
					}
				}
				JSONArray page = new JSONArray();
				for (JSONObject order : Backend.page(mine, r.data.optInt("pageNum", 1) - 1, Math.max(1, r.data.optInt("pageSize", 10)))) {
					page.put(payOrder(order));
				}
				return Backend.ok(new JSONObject().put("Totalnum", mine.size()).put("ProductName", "违章代缴")
						.put("Orderlist", page));
			}
		});
		// one order's fines
		Backend.route("/fee/queryOrder.do", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				JSONObject order = orders.get(r.data.optInt("orderId"));
				if (order == null) {
					return Backend.fail(3004, "订单不存在");
				}
				return Backend.ok(new JSONObject().put("VrulesList", violations(order)));
			}
		});
		// how many orders the platform has done, and the latest ten
		Backend.route("/fee/allOrderStat.do", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				ArrayList<JSONObject> finished = new ArrayList<JSONObject>();
				for (JSONObject order : orders.values()) {
					if (done(order)) {
						finished.add(0, order);
					}
				}
				JSONArray latest = new JSONArray();
				for (int i = 0; i < finished.size() && i < 10; i++) {
					latest.put(new JSONObject().put("autoNum", finished.get(i).getString("chepai"))
							.put("finishTime", String.valueOf(finished.get(i).optLong("finished"))));
				}
				return Backend.ok(new JSONObject().put("count", finished.size()).put("finishOrderList", latest));
			}
		});
	}
}
