/*
 * Each click flips thumb7 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb7 as choosing vehicles entry 6 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries6ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries6ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb7.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb7.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb7.setVisibility(View.VISIBLE);
        }

    }
}
