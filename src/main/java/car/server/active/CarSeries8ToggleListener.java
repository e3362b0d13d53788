/*
 * Each click flips thumb9 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb9 as choosing vehicles entry 8 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries8ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries8ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb9.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb9.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb9.setVisibility(View.VISIBLE);
        }

    }
}
