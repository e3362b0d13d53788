/*
 * Checking the watched box hides the invoice content, and invoiceCheckBox is always set to the
 * opposite state, so unchecking ticks the invoice box.
 */
package car.server.active;

import android.view.View;
import android.widget.CompoundButton;

import car.server.R;

class UserAdressUncheckListener implements CompoundButton.OnCheckedChangeListener {

	final WyUserAdress adress;
	UserAdressUncheckListener(WyUserAdress adress){
		this.adress = adress;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			adress.findViewById(R.id.invoice_content).setVisibility(View.GONE);
		}
		adress.invoiceCheckBox.setChecked(!isChecked);
	}
}
