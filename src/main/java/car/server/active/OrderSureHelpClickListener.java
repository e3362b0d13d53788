/*
 * Any tap dials the service hotline through IntentUtil.dialServiceHotline, whichever view was
 * tapped.
 */
package car.server.active;

import android.view.View;

import car.server.util.IntentUtil;

class OrderSureHelpClickListener implements View.OnClickListener {
    final WyOrderSure orderSure;

    OrderSureHelpClickListener(WyOrderSure sure) {
        orderSure = sure;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.dialServiceHotline();
    }
}
