/*
 * Each click flips thumb2 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb2 as choosing vehicles entry 1 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries1ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries1ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb2.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb2.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb2.setVisibility(View.VISIBLE);
        }

    }
}
