package car.server.active;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import car.server.R;
import car.server.util.LogUtil;

class OrderSureCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final WyOrderSure orderSure; 

	OrderSureCheckedListener(WyOrderSure sys) {
		orderSure = sys;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtil.debug(getClass().getName(), "onCheckedChanged");
		// Read-only orders ignore checkbox changes.
		if (orderSure.fromMyOrder)
			return;
		if (isChecked) {
			// When mailFeeChecked is set and the order already has an address, the mail row is
			// shown directly instead of posting message 100000001.
			if(orderSure.mailFeeChecked && orderSure.orderDetail != null && orderSure.orderDetail.address != null) {
			    orderSure.findViewById(R.id.rl_pay_mail).setVisibility(View.VISIBLE);
			}
			else{
    			Message message = new Message();
    			message.what = 100000001;
    			orderSure.handler.sendMessage(message);
			}
		} else {
			// Unchecking drops the mail fee and the mailing, then reprices the order.
			orderSure.orderDetail.totalAmount = 0.0;
			orderSure.orderDetail.paid = false;
			orderSure.bindData();
			orderSure.findViewById(R.id.rl_pay_mail).setVisibility(View.GONE);
		}
		// mailFeeChecked applies to a single change only.
		orderSure.mailFeeChecked = false;
	}
}
