package car.server.active;

import android.view.View;

/**
 * Submit button: pay() creates the order first, or pays the existing one from my orders.
 */
class OrderSureSubmitClickListener implements View.OnClickListener {
    final WyOrderSure orderSure;

    OrderSureSubmitClickListener(WyOrderSure orderSure2) {
        orderSure = orderSure2;
    }

    @Override
    public void onClick(View v) {
        orderSure.pay();
    }

}
