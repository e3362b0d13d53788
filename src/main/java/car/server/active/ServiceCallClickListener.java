/*
 * Click handler on WyUserAdress that opens page 8 through ActivityNavigator.startPage, passing no
 * extras bundle.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class ServiceCallClickListener implements View.OnClickListener {
    final WyUserAdress userAddress;

    ServiceCallClickListener(WyUserAdress userAddress) {
        this.userAddress = userAddress;
    }

    public void onClick(View view) {
        ActivityNavigator.getInstance().startPage(8, null);
    }
}
