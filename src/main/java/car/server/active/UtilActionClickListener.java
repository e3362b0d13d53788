/*
 * Click handler on WyUserAdress that calls IntentUtil.dialServiceHotline on every click, whichever
 * view was tapped.
 */
package car.server.active;

import android.view.View;

import car.server.util.IntentUtil;

class UtilActionClickListener implements View.OnClickListener {
    final WyUserAdress userAddress;

    UtilActionClickListener(WyUserAdress userAddress) {
        this.userAddress = userAddress;
    }

    public void onClick(View view) {
        IntentUtil.dialServiceHotline();
    }
}
