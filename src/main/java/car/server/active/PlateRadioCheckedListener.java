/*
 * Makes the plate radio buttons behave as one group. When a button becomes checked, its tag
 * becomes selectedIndex and the matching position's plate number is stored in selectedPlate. Every
 * other button among the first plateCount is unchecked.
 */
package car.server.active;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import car.server.model.CarPlate;
import car.server.util.LogUtil;

class PlateRadioCheckedListener implements CompoundButton.OnCheckedChangeListener { 
    final WyPlateSelect select;

    PlateRadioCheckedListener(WyPlateSelect selec) {
        select = selec;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            LogUtil.debug("tag", compoundbutton.getTag() + "");
            select.selectedIndex = (Integer) compoundbutton.getTag();
            for (int i = 0; i < select.plateCount; i++) {
                RadioButton radioButton = (RadioButton) select.radioButtons.get(i);
                // Unchecking the other buttons calls this listener again with false. That call
                // does nothing, so the loop does not repeat itself.
                if (compoundbutton.getTag() == radioButton.getTag()) {
                    select.selectedPlate = ((CarPlate) select.carPlates.get(i)).plateNumber;
                    compoundbutton.setChecked(true);
                    continue;
                }
                radioButton.setChecked(false);
            }
        }
    }
}
