/*
 * Collects the car and area chosen on WyAmerceHomePage and opens page 4 through
 * startPageKeepCurrent. The car, the area text and orderParams go in the extras.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.CarInfo;

class AmercePaymentClickListener implements View.OnClickListener {
    final WyAmerceHomePage page;

    AmercePaymentClickListener(WyAmerceHomePage page) {
        this.page = page;
    }

    public void onClick(View view) {
        // A car already picked in page.carInfo wins over one typed into carDetailLayout.
        CarInfo carInfo = null;
        if(page.carInfo != null) {
            carInfo = page.carInfo;
        } else if(page.carDetailLayout.getVisibility() != View.GONE && page.carDetailLayout != null) {
            carInfo = page.carDetailLayout.getCarInfo();
        }

        String s;
        if(page.emptyText == null) {
            s = "";
        } else {
            s = page.emptyText.getText().toString();
        }

        // Nothing happens when no car is found or the area text is empty.
        if(carInfo != null && s.length() > 0) {
            Bundle b = new Bundle();
            b.putSerializable("WyCarInfoData", carInfo);
            b.putString("area", s);
            b.putSerializable("params", page.orderParams);
            ActivityNavigator.getInstance().startPageKeepCurrent(4, b);
        }

    }
}
