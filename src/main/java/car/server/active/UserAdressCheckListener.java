/*
 * Checking the watched box shows the invoice content, and defaultCheckBox is always set to the
 * opposite state, so unchecking ticks the default box.
 */
package car.server.active;

import android.view.View;
import android.widget.CompoundButton;

import car.server.R;

class UserAdressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final WyUserAdress adress;
	
	UserAdressCheckListener(WyUserAdress adress){
		this.adress = adress;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			adress.findViewById(R.id.invoice_content).setVisibility(View.VISIBLE);
		}
		adress.defaultCheckBox.setChecked(!isChecked);
	}
}
