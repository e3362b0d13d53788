/*
 * Each click flips thumb5 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb5 as choosing vehicles entry 4 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries4ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries4ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb5.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb5.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb5.setVisibility(View.VISIBLE);
        }

    }
}
