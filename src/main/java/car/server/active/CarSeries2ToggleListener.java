/*
 * Each click flips thumb3 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb3 as choosing vehicles entry 2 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries2ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries2ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb3.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb3.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb3.setVisibility(View.VISIBLE);
        }

    }
}
