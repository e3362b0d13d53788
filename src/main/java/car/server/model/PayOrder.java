/*
 * Holds one payment order parsed from a JSON object and exposes its fields through getters; the
 * notify URL and signature are public fields filled by the same parse.
 */
package car.server.model;

import org.json.JSONObject;

import car.server.util.DateUtil;

public class PayOrder {
	private String id;
	private String createTime;
	private int times;
	private double charge;
	private double totalAmount;
	private double postAmount;
	private String opStatus;
	
	public String notifyUrl = null;
	public String sign = null;
	
	public String getId() {
		return id;
	}
	/**
	 * Expects a JSONObject; a missing key or wrong type throws inside the try, is printed, and
	 * leaves the fields set before that key in place.
	 */
	public void fromJson(Object json) {
		JSONObject order = (JSONObject)json;
		try {
			if (order != null) {
				id = order.getString("id");
				times = order.getInt("times");
				createTime = DateUtil.formatDefault(order.getString("createTime"));
				totalAmount = order.getDouble("totalAmount");
				charge = order.getDouble("charge");
				postAmount = order.getDouble("postAmount");
				// Codes map to status text: 0 is unpaid, 1 or 2 is paid, 3 or 9 is completed; any
				// other code leaves opStatus unchanged.
				int opStat = order.getInt("opStat");
				if (opStat == 0) {
					opStatus = "未付款";
				} else if (opStat == 1 || opStat == 2) {
					opStatus = "已付款";
				} else if (opStat == 3 || opStat == 9) {
					opStatus = "已完成";
				}
				
				notifyUrl = order.getString("notifyUrl");
				sign = order.getString("sign");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getTimes() {
		return times;
	}
	public double getCharge() {
		return charge;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public double getPostAmount() {
		return postAmount;
	}
	public String getOpStatus() {
		return opStatus;
	}
	
}
