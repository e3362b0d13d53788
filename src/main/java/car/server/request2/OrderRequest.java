/*
 * Starts an order query through QueryOrderTask; a null or empty order id sends nothing and leaves
 * the request unbound.
 */
package car.server.request2;

import car.server.request.QueryOrderTask;

import java.util.HashMap;

public class OrderRequest extends BaseRequest {// 查询订单
	public void queryOrder(
			String orderId) {
		if (orderId != null && orderId.length() > 0) {
			super.bind(QueryOrderTask.class);
			HashMap param = new HashMap();
			param.put("orderId", orderId);
			sender.startWith(param);
			}
	}
}
