/*
 * Click handler that sets invoiceCheckBox on WyUserAdress to the opposite of its current checked
 * state on every click.
 */
package car.server.active;

import android.view.View;

class OptionCheckToggleListener implements View.OnClickListener {
    final WyUserAdress userAddress;

    OptionCheckToggleListener(WyUserAdress userAddress) {
        this.userAddress = userAddress;
    }

    public void onClick(View view) {
        this.userAddress.invoiceCheckBox.setChecked(!this.userAddress.invoiceCheckBox.isChecked());
    }
}
