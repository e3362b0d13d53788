/*
 * Click handler that flips defaultCheckBox on WyUserAdress; AddressSaveClickListener skips the
 * company name whenever that box is checked.
 */
package car.server.active;

import android.view.View;

class CompanyCheckToggleListener implements View.OnClickListener {
    final WyUserAdress userAddress;

    CompanyCheckToggleListener(WyUserAdress userAddress) {
        this.userAddress = userAddress;
    }

    public void onClick(View view) {
        this.userAddress.defaultCheckBox.setChecked(!this.userAddress.defaultCheckBox.isChecked());
    }
}
