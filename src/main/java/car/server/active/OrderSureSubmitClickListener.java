package car.server.active;

import android.view.View;

/**
 * Submit button that delegates entirely to WyOrderSure.submitOrder.
 */
class OrderSureSubmitClickListener implements View.OnClickListener {
    final WyOrderSure orderSure;

    OrderSureSubmitClickListener(WyOrderSure orderSure2) {
        orderSure = orderSure2;
    }

    @Override
    public void onClick(View v) {
        orderSure.submitOrder();
    }

}
