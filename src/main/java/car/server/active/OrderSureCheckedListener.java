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
		if (orderSure.readOnly)
			return;
		if (isChecked) {
			// When skipNextCheck is set and the order already has an invoice title, the title row
			// is shown directly instead of posting message 100000001.
			if(orderSure.skipNextCheck && orderSure.orderInfo != null && orderSure.orderInfo.invoiceTitle != null) {
			    orderSure.findViewById(R.id.amerce_invoice_title_layout).setVisibility(View.VISIBLE);
			}
			else{
    			Message message = new Message();
    			message.what = 100000001;
    			orderSure.handler.sendMessage(message);
			}
		} else {
			// Unchecking drops the discount and invoice use, then reprices the order.
			orderSure.orderInfo.discount = 0.0;
			orderSure.orderInfo.useInvoice = false;
			orderSure.refreshPrice();
			orderSure.findViewById(R.id.amerce_invoice_title_layout).setVisibility(View.GONE);
		}
		// skipNextCheck applies to a single change only.
		orderSure.skipNextCheck = false;
	}
}
