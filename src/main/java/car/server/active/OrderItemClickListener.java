/*
 * Opens a page for a tapped order row on WyMyOrderView. An order whose opStatus matches 未付款,
 * ignoring case, opens page 5 with an OrderDO and an OrderDetail. Any other non-null status opens
 * page 13 with only the order id. A position outside orderPage.items is logged and opens nothing.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;
import car.server.model.OrderDO;
import car.server.model.OrderDetail;
import car.server.model.PayOrder;
import car.server.util.LogUtil;

// 订单列表被点击
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	

	OrderItemClickListener(WyMyOrderView view) {
		this.view = view;
	}
	
	final WyMyOrderView view;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		PayOrder order = null;
		// A bad position leaves order null, and both branches below test for null, so such a tap
		// only logs.
		if(position >=0 && position < view.orderPage.items.size()){
			order = (PayOrder) view.orderPage.items.get(position);
		}else{
			LogUtil.error(getClass().getName(), "position:"+position+"size:"+view.orderPage.items.size());
		}

		// 未支付
		if (null != order && null != order.getOpStatus() && order.getOpStatus().equalsIgnoreCase("未付款")) {

			OrderDO detail = new OrderDO();
			detail.title = view.orderPage.productName;
			// The id is a string here; a non-numeric id makes parseInt throw
			// NumberFormatException.
			detail.orderId = Integer.parseInt(order.getId());
			
			 // In OrderDetail the charge becomes discount and the post amount becomes totalAmount.
			 OrderDetail odetail = new OrderDetail();
			 odetail.count = order.getTimes();
			 odetail.price = order.getTotalAmount();
			 odetail.discount = order.getCharge();
			 odetail.totalAmount = order.getPostAmount();
			 // payStatus "0" is the only status this listener ever sets.
			 odetail.payStatus = "0"; //代表未支付
			
			
			Bundle bundle=new Bundle(); 
			
			bundle.putSerializable("WyOrderSure",odetail);
			bundle.putSerializable("ORDER_RET_MYORDER", detail);
			ActivityNavigator.getInstance().startPageKeepCurrent(5, bundle);
		
			
		} else if(null != order && null != order.getOpStatus()) {
			// 点击查询订单支付状态
			Bundle bundle = new Bundle();
			bundle.putString("ORDER_ID_KEY", order.getId());
			ActivityNavigator.getInstance().startPageKeepCurrent(13, bundle);
		}
	}
	
}
