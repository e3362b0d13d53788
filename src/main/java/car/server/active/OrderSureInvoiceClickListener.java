/*
 * Flips the mail fee checkbox each time its row is tapped. If the screen was opened from my
 * orders, the tap is only logged.
 */
package car.server.active;

import android.view.View;

import car.server.util.LogUtil;

class OrderSureInvoiceClickListener implements View.OnClickListener {
    final WyOrderSure orderSure;

    OrderSureInvoiceClickListener(WyOrderSure sure) {
        orderSure = sure;
    }

    @Override
    public void onClick(View arg0) {
        LogUtil.debug(getClass().getName(), "amerce_invoice_button");
        if (orderSure.fromMyOrder) 
            return;
        orderSure.cbUseMailFee.setChecked(!orderSure.cbUseMailFee.isChecked());
    }
}
