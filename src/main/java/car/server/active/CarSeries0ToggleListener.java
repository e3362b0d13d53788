/*
 * Each click flips thumb1 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb1 as choosing vehicles entry 0 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries0ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries0ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb1.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb1.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb1.setVisibility(View.VISIBLE);
        }

    }
}
